/*
 * Callback handed to getPackageSizeInfo. It copies one app's cache size into a shared AtomicLong
 * and releases a CountDownLatch, so the thread waiting in PackageManagerSizeProvider can read the
 * answer.
 */
package com.alterel.main.mode.scan.storage;

import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

final class CacheSizeObserver extends android.content.pm.IPackageStatsObserver.Stub {
    final PackageManagerSizeProvider owner;
    final String packageName;
    final AtomicLong sizeResult;
    final CountDownLatch latch;

    CacheSizeObserver(PackageManagerSizeProvider owner, String packageName, AtomicLong sizeResult, CountDownLatch latch) {
        this.owner = owner;
        this.packageName = packageName;
        this.sizeResult = sizeResult;
        this.latch = latch;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // Failed results, or stats for another package, leave the shared value untouched.
        if(succeeded && stats != null && this.packageName.equals(stats.packageName)) {
            this.sizeResult.set(stats.cacheSize);
        }

        // Counted down on every callback, failed or not, so the waiter wakes before its timeout.
        this.latch.countDown();
    }
}
