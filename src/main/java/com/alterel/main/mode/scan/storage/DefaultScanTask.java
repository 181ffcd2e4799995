/*
 * Visits every installed application, system ones included, and asks the platform SizeCalculator
 * for its cache size. Each listed item carries that size in usage time. The running total is
 * reported as progress from 20 to 100, throttled through a Throttle built with 500. The handler is
 * set once in the constructor.
 */
package com.alterel.main.mode.scan.storage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alterel.main.mode.cleaner.FreeStorageCleaner;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.Throttle;
import com.lb.library.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed apps with a nonzero cache size, less the cache whitelist; results go to a
 * FreeStorageCleaner handler.
 */
public final class DefaultScanTask extends BaseScanTask {
    private SizeCalculator sizeProvider;
    private Throttle throttle;

    public DefaultScanTask() {
        this.sizeProvider = SizeCalculator.create(this.appContext);
        this.throttle = new Throttle(500);
        this.setHandler(new FreeStorageCleaner());
    }

    @Override
    public final List doScan() {
        PackageManager packageManager = this.appContext.getPackageManager();
        List<ApplicationInfo> installedApplications = this.appContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        int count = CollectionUtils.size(installedApplications);
        // Null comes back only when nothing is installed and the task is already cancelled.
        if(count == 0 && this.isCancelled()) {
            return null;
        }

        List result = new ArrayList();
        // contains compares against a new AppInfo holding only the package name, so matching
        // depends on how AppInfo defines equality.
        List whiteList = DatabaseManager.getInstance().getCacheWhitelist();
        this.reportProgress(0L, 20);
        long totalSize = 0;
        for(int i = 0; i < count; ++i) {
            ApplicationInfo info = installedApplications.get(i);
            long cacheSize = this.sizeProvider.getCacheSize(info);
            // Both size providers return 0 on failure, so apps whose size could not be read are
            // left out along with those with an empty cache.
            if(cacheSize > 0 && !whiteList.contains(new AppInfo(info.packageName))) {
                AppInfo app = AppInfoHelper.createInstalledAppInfo(packageManager, info);
                app.setUsageTime(cacheSize);
                result.add(app);
                totalSize += cacheSize;
            }

            if(this.throttle.isIntervalPassed()) {
                // Every application counts toward progress. With 200 apps, after the 50th it reads
                // 50 × 80 / 200 + 20 = 40.
                this.reportProgress(totalSize, (i + 1) * 80 / count + 20);
            }
        }

        return result;
    }

    @Override
    public final int getType() {
        return 0;
    }
}
