/*
 * Cleaner of type 3 that deletes files and folders on a large thread pool. startScan queues a
 * FileCleanTask, which calls deleteFiles and reports the returned ScanResult through notifyResult.
 * deleteFiles walks the list in order and stops early on cancel.
 */
package com.alterel.main.mode.cleaner;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.executor.ThreadPools;
import com.lb.library.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileCleaner extends BaseScanner {
    public FileCleaner() {
        super(3);
    }

    @Override
    public final void startScan(List list) {
        ThreadPools.getLargePool().execute(new FileCleanTask(this, list));
    }

    // Thumbnail and log folders are found whole, so their contents go first.
    private static boolean deleteTree(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion. The result says only whether this node itself was removed, so a folder with
        // an undeletable child fails.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    public final ScanResult deleteFiles(List list) {
        List arrayList = new ArrayList();
        int failedCount = 0;
        for (AppInfo appInfo : (List<AppInfo>) list) {
            if (isCancelled()) {
                // Items after a cancel are neither counted as failed nor reported as deleted.
                break;
            }
            // A missing file counts as deleted
            boolean deleted = true;
            String path = appInfo.getPath();
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    boolean isFile = file.isFile();
                    deleted = deleteTree(file);
                    if (LogUtil.DEBUG) {
                        Log.e("DefaultFileCleaner", "deleteFile->isFile:" + isFile + " result:" + deleted + " path:" + path);
                    }
                    // Only deleted plain files trigger a broadcast asking the media scanner to
                    // rescan the path; folders do not.
                    if (isFile && deleted) {
                        this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                }
            }
            // failedCount counts failures. It becomes the count that BaseScanner.notifyResult uses to pick
            // the toast.
            if (!deleted) {
                failedCount++;
            } else {
                arrayList.add(appInfo);
            }
        }
        // For example, three items with one folder left behind give two reported items and a count
        // of 1.
        ScanResult scanResult = new ScanResult(getType());
        scanResult.addItems(arrayList);
        scanResult.setCount(failedCount);
        scanResult.setTotalSize(AppInfoHelper.sumSize(scanResult.getItems(), true));
        return scanResult;
    }
}
