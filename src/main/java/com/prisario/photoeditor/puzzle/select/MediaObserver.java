package com.prisario.photoeditor.puzzle.select;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.lb.library.TaskExecutor;

/**
 * Reloads the folders half a second after the last change to the photos.
 */
class MediaObserver extends ContentObserver {
    private final PuzzleSelectActivity activity;

    MediaObserver(PuzzleSelectActivity activity) {
        // onChange runs on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Cancel then repost: a burst of changes gives one reload, 500 ms after the last.
        TaskExecutor.getInstance().cancel(activity.refreshTask);
        TaskExecutor.getInstance().postDelayed(activity.refreshTask, 500);
    }
}
