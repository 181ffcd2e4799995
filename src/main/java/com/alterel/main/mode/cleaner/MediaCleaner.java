/*
 * Cleaner of type 12 that runs FileUtils.renameFile on media files one by one on a large thread
 * pool. cleanMedia reports each item that renames successfully and counts the rest as failures. It
 * posts progress on the main-thread bus after every item.
 */
package com.alterel.main.mode.cleaner;

import android.content.Intent;
import android.net.Uri;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.eventbus.StatusHolder;
import com.alterel.main.mode.executor.ThreadPools;
import com.alterel.main.util.FileUtils;
import com.lb.library.CollectionUtils;

import java.io.File;
import java.util.List;

public final class MediaCleaner extends BaseScanner {
    public MediaCleaner() {
        super(12);
    }

    @Override
    public final void startScan(List list) {
        ThreadPools.getLargePool().execute(new MediaCleanTask(this, list));
    }

    public final ScanResult cleanMedia(List list) {
        ScanResult scanResult = new ScanResult(getType());
        int size = CollectionUtils.size(list);
        // When the size is 0, it returns an empty result without any progress events.
        if (size == 0) {
            return scanResult;
        }
        int i = 0;
        int failed = 0;
        long totalSize = 0;
        while (i < size) {
            AppInfo appInfo = (AppInfo) list.get(i);
            // Once cancelled, the remaining items count as failures
            if (!isCancelled() && FileUtils.renameFile(this.context, appInfo.getPath())) {
                File file = new File(appInfo.getPath());
                scanResult.addItem(appInfo);
                totalSize += appInfo.getUsageTime() - file.length();
                // Asks the media scanner to rescan the path after the rename.
                this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } else {
                failed++;
            }
            i++;
            // Progress is a whole percent, truncated: with three items the events carry 33, 66 and
            // 100.
            MainThreadBus.getInstance().post(new StatusHolder((int) (i * 100.0f / size)));
        }
        scanResult.setTotalSize(totalSize);
        scanResult.setCount(failed);
        return scanResult;
    }
}
