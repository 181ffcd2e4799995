package com.alterel.main.activity;

import java.util.ArrayList;
import java.util.List;

import common.app.core.manager.media.FileSortManager;

/**
 * Runs off the main thread after each load: hands the loaded folder to FileSortManager, which the
 * sort dialog reads. The list is copied on the main thread, when the task is made.
 */
final class InternetScorageLoadedTask implements Runnable {

    private final List files;

    InternetScorageLoadedTask(InternetScorageActivity activity) {
        files = new ArrayList(activity.fileList);
    }

    @Override
    public final void run() {
        // Gets the copy, so a reload while this task waits cannot change what the sort dialog
        // sees.
        FileSortManager.getInstance().setData(files);
    }
}
