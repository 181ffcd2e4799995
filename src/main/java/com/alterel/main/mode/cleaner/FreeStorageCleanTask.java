/*
 * Background job for FreeStorageCleaner that runs clean and reports its result through
 * notifyResult. If the cleaner was already cancelled, it does nothing and posts no result.
 */
package com.alterel.main.mode.cleaner;

import com.alterel.main.mode.eventbus.ScanResult;

import java.util.List;

final class FreeStorageCleanTask implements Runnable {
    final FreeStorageCleaner owner;
    final List list;

    FreeStorageCleanTask(FreeStorageCleaner freeStorageCleaner, List list) {
        this.owner = freeStorageCleaner;
        this.list = list;
    }

    @Override
    public final void run() {
        if (!this.owner.isCancelled()) {
            ScanResult clean = this.owner.clean(this.list);
            this.owner.notifyResult(clean);
        }
    }
}
