/*
 * Runs the activity's file scanner in the background over files, directories and category 0. Then,
 * on the UI thread, it marks the scan finished and has the file fragment reload its data before
 * redrawing.
 */
package com.alterel.main.activity;

import android.os.AsyncTask;

/**
 *
 * 文件加载任务
 */
final class FileLoadTask extends AsyncTask<Void, Void, Void> {
    final FileActivity activity;

    FileLoadTask(FileActivity fileActivity) {
        super();
        activity = fileActivity;
    }

    /**
     * 后台任务
     */
    @Override
    protected final Void doInBackground(Void... params) {
        activity.fileScanner.scanFiles(false);
        activity.fileScanner.scanDirectories(false);
        activity.fileScanner.scanCategory(0);
        return null;
    }

    /**
     * 显示在主线程
     */
    @Override
    protected final void onPostExecute(Void result) {
        activity.fileScanner.notifyScanFinished();
        activity.fileFragment.refreshData();
        activity.fileFragment.refreshView();
    }
}
