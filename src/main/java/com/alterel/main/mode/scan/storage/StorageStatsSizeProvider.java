/*
 * Size source for O and later. It reads StorageStatsManager.queryStatsForUid on the default volume
 * using the app's uid. Each method makes one query and adds the wanted byte counts. Any exception,
 * including one from a null info, yields 0. Since the query is per uid, packages sharing a uid
 * report the same combined figures.
 */
package com.alterel.main.mode.scan.storage;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.storage.StorageManager;

import com.lb.library.LogUtil;

public final class StorageStatsSizeProvider extends SizeCalculator {
    private StorageStatsManager storageStats;

    public StorageStatsSizeProvider(Context context) {
        this.storageStats = ((StorageStatsManager)context.getSystemService(Context.STORAGE_STATS_SERVICE));
    }

    @Override
    public final long getCacheAndDataSize(ApplicationInfo info) {
        long cacheBytes;
        long dataBytes;
        try {
            // Only the default storage volume is queried, so data kept on other volumes is not
            // counted.
            StorageStats stats = this.storageStats.queryStatsForUid(StorageManager.UUID_DEFAULT, info.uid);
            cacheBytes = stats.getCacheBytes();
            dataBytes = stats.getDataBytes();
        }
        catch(Exception e) {
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }

            return 0;
        }

        // A 5 MB cache and 40 MB of data give 45 MB.
        return cacheBytes + dataBytes;
    }

    @Override
    public final long getCacheSize(ApplicationInfo info) {
        try {
            // The cache figure alone, from the same per-uid query.
            return this.storageStats.queryStatsForUid(StorageManager.UUID_DEFAULT, info.uid).getCacheBytes();
        }
        catch(Exception e) {
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }

            return 0;
        }
    }

    @Override
    public final long getTotalSize(ApplicationInfo info) {
        long cacheBytes;
        long dataBytes;
        long appBytes;
        try {
            StorageStats stats = this.storageStats.queryStatsForUid(StorageManager.UUID_DEFAULT, info.uid);
            cacheBytes = stats.getCacheBytes();
            dataBytes = stats.getDataBytes();
            appBytes = stats.getAppBytes();
        }
        catch(Exception e) {
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }

            return 0;
        }

        // App bytes add the installed code size to cache and data.
        return cacheBytes + dataBytes + appBytes;
    }
}
