/*
 * Cleaner that, on a large thread pool, asks the system to kill the background processes of each
 * selected app. It lists those apps in a ScanResult of the given type.
 */
package com.alterel.main.mode.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.executor.ThreadPools;
import com.lb.library.LogUtil;

import java.util.List;

public final class ProcessCleaner extends BaseScanner {
    public ProcessCleaner(int type) {
        super(type);
    }

    @Override
    public final void startScan(List list) {
        ThreadPools.getLargePool().execute(new ProcessCleanTask(this, list));
    }

    public final ScanResult killProcesses(List list) {
        ScanResult scanResult = new ScanResult(getType());
        // There is no cancel check inside the loop; cancellation is seen only before the task
        // starts.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppInfo appInfo : (List<AppInfo>) list) {
            if (appInfo.isSelected()) {
                try {
                    // A SecurityException, raised without the KILL_BACKGROUND_PROCESSES
                    // permission, is caught, and the app is still added to the result.
                    activityManager.killBackgroundProcesses(appInfo.getPackageName());
                } catch (Exception e) {
                    if (LogUtil.DEBUG) {
                        e.printStackTrace();
                    }
                }
                scanResult.addItem(appInfo);
            }
        }
        // The false flag sums only the selected items, the ones added above.
        scanResult.setTotalSize(AppInfoHelper.sumSize(list, false));
        return scanResult;
    }
}
