/*
 * Background job for MediaCleaner that runs cleanMedia and reports through notifyResult. It does
 * not check cancellation first; cleanMedia checks it for each item.
 */
package com.alterel.main.mode.cleaner;

import com.alterel.main.mode.eventbus.ScanResult;

import java.util.List;

final class MediaCleanTask implements Runnable {
    final MediaCleaner owner;
    final List list;

    MediaCleanTask(MediaCleaner mediaCleaner, List list) {
        this.owner = mediaCleaner;
        this.list = list;
    }

    @Override
    public final void run() {
        ScanResult cleanMedia = this.owner.cleanMedia(this.list);
        this.owner.notifyResult(cleanMedia);
    }
}
