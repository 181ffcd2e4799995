package com.lb.library;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();

    /**
     * Bound to the main looper, so posts from any thread run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Drops a posted runnable that has not run yet.
     */
    public void cancel(Runnable runnable) {
        // Removes every pending post of this same Runnable instance.
        handler.removeCallbacks(runnable);
    }

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
