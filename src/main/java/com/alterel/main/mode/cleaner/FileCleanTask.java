/*
 * Background job for FileCleaner that deletes the list and reports the result. If the cleaner was
 * cancelled before the job started, no result is posted.
 */
package com.alterel.main.mode.cleaner;

import com.alterel.main.mode.eventbus.ScanResult;

import java.util.List;

final class FileCleanTask implements Runnable {
    final FileCleaner owner;
    final List list;

    FileCleanTask(FileCleaner fileCleaner, List list) {
        this.owner = fileCleaner;
        this.list = list;
    }

    @Override
    public final void run() {
        if (!this.owner.isCancelled()) {
            ScanResult deleteFiles = this.owner.deleteFiles(this.list);
            this.owner.notifyResult(deleteFiles);
        }
    }
}
