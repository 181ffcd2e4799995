package com.lb.library;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast from any thread, replacing the one shown before.
 */
public final class ToastUtils {

    private static Toast lastToast;

    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        show(context, Toast.LENGTH_SHORT, context.getString(resId));
    }

    public static void show(Context context, String text) {
        show(context, Toast.LENGTH_SHORT, text);
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT} (0) or {@link Toast#LENGTH_LONG} (1)
     */
    public static void show(Context context, final int duration, final String text) {
        // The application context keeps the toast from holding on to an activity.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        Runnable showTask = new Runnable() {
            @Override
            public void run() {
                // lastToast is touched only on the main thread, where this task always runs;
                // cancelling first makes the new toast replace the old one.
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(appContext, text, duration);
                lastToast.show();
            }
        };
        if (TaskExecutor.isMainThread()) {
            showTask.run();
        } else {
            TaskExecutor.getInstance().post(showTask);
        }
    }
}
