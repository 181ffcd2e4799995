/*
 * Size source for platforms before O. It calls the hidden PackageManager.getPackageSizeInfo
 * through reflection, passing an observer that stores the wanted figure and releases a latch. Each
 * call blocks the calling thread until the callback arrives or the wait ends: 10 seconds for data
 * and total, 20 for cache. A missing method, null info, invoke error or timeout with no callback
 * yields 0.
 */
package com.alterel.main.mode.scan.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import com.lb.library.LogUtil;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PackageManagerSizeProvider extends SizeCalculator {
    private PackageManager packageManager;

    public PackageManagerSizeProvider(Context context) {
        this.packageManager = context.getPackageManager();
    }

    // Hidden API, looked up by reflection
    private static Method getSizeInfoMethod() {
        try {
            return PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        }
        catch(Exception e) {
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final long getCacheAndDataSize(ApplicationInfo info) {
        // A null info becomes a null name, which returns 0 once the method is found; if the lookup
        // fails, 0 is returned anyway.
        String packageName;
        if(info == null) {
            packageName = null;
        }
        else {
            packageName = info.packageName;
        }

        Method method = PackageManagerSizeProvider.getSizeInfoMethod();
        if(method != null) {
            if(packageName == null) {
                return 0;
            }

            // Starts at 0, so failures and timeouts without a callback return 0.
            AtomicLong size = new AtomicLong(0);
            CountDownLatch latch = new CountDownLatch(1);
            try {
                method.invoke(this.packageManager, packageName, new DataSizeObserver(this, packageName, size, latch));
                // The await result is not inspected. After a timeout, size holds 0 unless the
                // observer already stored a value.
                latch.await(10, TimeUnit.SECONDS);
            }
            catch(Exception e) {
                if(LogUtil.DEBUG) {
                    e.printStackTrace();
                }
            }

            // Read after the wait, so the observer's write is visible once the latch has been
            // released.
            return size.get();
        }

        return 0;
    }

    @Override
    public final long getCacheSize(ApplicationInfo info) {
        String packageName;
        if(info == null) {
            packageName = null;
        }
        else {
            packageName = info.packageName;
        }

        Method method = PackageManagerSizeProvider.getSizeInfoMethod();
        if(method != null) {
            if(packageName == null) {
                return 0;
            }

            AtomicLong size = new AtomicLong(0);
            CountDownLatch latch = new CountDownLatch(1);
            try {
                method.invoke(this.packageManager, packageName, new CacheSizeObserver(this, packageName, size, latch));
                // Cache queries wait up to 20 seconds, twice the limit of the other two queries.
                latch.await(20, TimeUnit.SECONDS);
            }
            catch(Exception e) {
                if(LogUtil.DEBUG) {
                    e.printStackTrace();
                }
            }

            return size.get();
        }

        return 0;
    }

    @Override
    public final long getTotalSize(ApplicationInfo info) {
        String packageName;
        if(info == null) {
            packageName = null;
        }
        else {
            packageName = info.packageName;
        }

        Method method = PackageManagerSizeProvider.getSizeInfoMethod();
        if(method != null) {
            if(packageName == null) {
                return 0;
            }

            AtomicLong size = new AtomicLong(0);
            CountDownLatch latch = new CountDownLatch(1);
            try {
                // TotalSizeObserver adds code size to cache and data.
                method.invoke(this.packageManager, packageName, new TotalSizeObserver(this, packageName, size, latch));
                latch.await(10, TimeUnit.SECONDS);
            }
            catch(Exception e) {
                if(LogUtil.DEBUG) {
                    e.printStackTrace();
                }
            }

            return size.get();
        }

        return 0;
    }
}
