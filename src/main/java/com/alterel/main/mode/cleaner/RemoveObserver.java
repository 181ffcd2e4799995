/*
 * Binder callback passed to freeStorageAndNotify. On completion it only logs the reported package
 * name and does not touch the cleaner's result.
 */
package com.alterel.main.mode.cleaner;

import android.content.pm.IPackageDataObserver;

import com.lb.library.LogUtil;

final class RemoveObserver extends IPackageDataObserver.Stub {
    final FreeStorageCleaner owner;

    RemoveObserver(FreeStorageCleaner freeStorageCleaner) {
        this.owner = freeStorageCleaner;
    }

    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
        LogUtil.log("AppCacheScannerBeginOreo", "cleanInBackground:" + packageName);
    }
}
