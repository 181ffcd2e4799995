package com.lb.library;

import android.util.Log;

/**
 * The one debug switch of the app, and debug logging behind it.
 */
public final class LogUtil {

    public static boolean DEBUG = false;

    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf logs a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }
}
