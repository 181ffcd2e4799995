/*
 * Abstract source of per-app storage sizes in bytes, with three views: cache, cache plus data, and
 * cache plus data plus code. create picks StorageStatsSizeProvider on O and later, otherwise
 * PackageManagerSizeProvider.
 */
package com.alterel.main.mode.scan.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public abstract class SizeCalculator {
    protected SizeCalculator() {
    }

    public static SizeCalculator create(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new StorageStatsSizeProvider(context) : new PackageManagerSizeProvider(context);
    }

    public abstract long getCacheAndDataSize(ApplicationInfo info);

    public abstract long getCacheSize(ApplicationInfo info);

    public abstract long getTotalSize(ApplicationInfo info);
}
