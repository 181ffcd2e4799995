/*
 * Cleaner of type 0 that frees app cache space on a large thread pool through
 * PackageManager.freeStorageAndNotify, reached by reflection. clean looks the method up, calls it
 * with a RemoveObserver, then reports every item in the list as cleaned.
 */
package com.alterel.main.mode.cleaner;

import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;

import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.executor.ThreadPools;
import com.lb.library.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

public final class FreeStorageCleaner extends BaseScanner {
    public FreeStorageCleaner() {
        super(0);
    }

    /**
     * Returns null when the lookup fails; clean then skips the call but still reports the items.
     */
    private static Method findFreeStorageMethod() {
        try {
            return PackageManager.class.getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public final void startScan(List list) {
        ThreadPools.getLargePool().execute(new FreeStorageCleanTask(this, list));
    }

    public final ScanResult clean(List list) {
        ScanResult scanResult = new ScanResult(getType());
        Method method = findFreeStorageMethod();
        if (method != null) {
            PackageManager packageManager = this.context.getPackageManager();
            try {
                // Asking for the largest possible amount makes the system trim all app caches
                method.invoke(packageManager, Long.MAX_VALUE, new RemoveObserver(this));
            } catch (Exception e) {
                if (LogUtil.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        // Items are added whether or not the call happened or succeeded, and the observer's
        // callback is not awaited.
        scanResult.addItems(list);
        scanResult.setTotalSize(AppInfoHelper.sumSize(scanResult.getItems(), true));
        return scanResult;
    }
}
