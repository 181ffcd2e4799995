package com.alterel.main.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.storage.SizeCalculator;
import com.lb.library.LogUtil;

/**
 *
 * 应用重置检查运行
 */
final class AppResetCheckRunnable implements Runnable {
    /**
     * Background check that compares a freshly computed app size with the item's stored value.
     */
    final ActivityAppReset reset;
    final Context context;
    final AppInfo item;
    long appSize;

    AppResetCheckRunnable(ActivityAppReset appreset, Context context2, AppInfo appinfo) {
        reset = appreset;
        context = context2;
        item = appinfo;
    }

    @Override
    public final void run() {
        try {
            SizeCalculator sizecalculator = SizeCalculator.create(reset.getApplicationContext());
            PackageInfo pkginfo = context.getPackageManager().
                    getPackageInfo(item.getPackageName(), 0);
            ApplicationInfo appinfo1 = pkginfo.applicationInfo;
            appSize = sizecalculator.getCacheAndDataSize(appinfo1);
            // The UI update is posted only when the new size is below the item's stored size.
            if (appSize < item.getUsageTime()) {
                reset.runOnUiThread(new AppResetUpdateRunnable(this));
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
