/*
 * Measures an app's cache plus data size off the UI thread. When that result is smaller than the
 * item's stored figure, it hands the result to AppResetUpdateRunnable on the UI thread, which
 * passes it to ActivityAppReset.updateResetApp. Any failure, such as getPackageInfo not finding
 * the package, is swallowed and printed only in debug builds.
 */
package com.alterel.main.activity;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.storage.SizeCalculator;
import com.lb.library.LogUtil;

/**
 *
 * 应用重置检查运行
 */
final class AppResetCheckRunnable implements Runnable {
    final ActivityAppReset reset;
    final Context context;
    final AppInfo item;
    /**
     * Written on the worker thread before the update runnable is posted; that runnable reads it
     * back on the UI thread.
     */
    long appSize;

    AppResetCheckRunnable(ActivityAppReset reset, Context context, AppInfo item) {
        this.reset = reset;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            SizeCalculator sizeCalculator = SizeCalculator.create(reset.getApplicationContext());
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(item.getPackageName(), 0);
            appSize = sizeCalculator.getCacheAndDataSize(packageInfo.applicationInfo);
            // The UI update is posted only when the new size is below the item's stored size.
            if (appSize < item.getUsageTime()) {
                reset.runOnUiThread(new AppResetUpdateRunnable(this));
            }
        } catch (Exception e) {
            // A swallowed exception means no update is posted, so the row keeps the size it
            // already shows.
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
