/*
 * Process-scan variant that lists installed non-system apps whose cache plus data size exceeds 1
 * MB, skipping packages in the list passed in. Sizes come from the SizeCalculator chosen for the
 * platform version. Each item's usage time holds that size and its alias the formatted
 * first-install time. Progress moves from 20 to 100 as packages are visited, throttled through a
 * Throttle built with 500. The list is returned largest first.
 */
package com.alterel.main.mode.scan.storage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.Throttle;
import com.alterel.main.util.TimeUtils;
import com.lb.library.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppDataScanTask extends ProcessScanTask {
    private SizeCalculator sizeProvider;
    private Throttle throttle;

    public AppDataScanTask() {
        this.sizeProvider = SizeCalculator.create(this.appContext);
        this.throttle = new Throttle(500);
    }

    @Override
    protected final List scanApps(List excludedApps) {
        PackageManager packageManager = this.appContext.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        int count = CollectionUtils.size(installedPackages);
        // Null is returned only when there are no packages and the task is already cancelled. An
        // empty package list without cancellation gives an empty result.
        if(count == 0 && this.isCancelled()) {
            return null;
        }

        List result = new ArrayList();
        long totalSize = 0;
        this.reportProgress(0L, 20);
        int i = 0;
        while(i < count) {
            PackageInfo info = installedPackages.get(i);
            // Skip system apps and packages already in the given list
            if(info != null && info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !containsPackage(excludedApps, info.packageName)) {
                long size = this.sizeProvider.getCacheAndDataSize(info.applicationInfo);
                // 1048576 is 1024 × 1024 bytes. Smaller apps are still measured, but they are not
                // listed or summed.
                if(size > 1048576) {
                    AppInfo app = AppInfoHelper.createInstalledAppInfo(packageManager, info.applicationInfo);
                    app.setAlias(TimeUtils.formatDate(info.firstInstallTime));
                    app.setUsageTime(size);
                    result.add(app);
                    totalSize += size;
                }

                // Maps position onto 20..100: with 40 packages, after the 10th it is 10 × 80 / 40
                // + 20 = 40. Skipped packages never report, so progress can jump.
                if(this.throttle.isIntervalPassed()) {
                    this.reportProgress(totalSize, (i + 1) * 80 / count + 20);
                }
            }

            ++i;
        }

        // SizeDescComparator orders by usage time, which holds the size here.
        Collections.sort(result, new SizeDescComparator(this));
        return result;
    }

    @Override
    public final int getType() {
        return 16;
    }
}
