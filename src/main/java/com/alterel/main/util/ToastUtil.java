/*
 * Shows short toasts one at a time: each call cancels the toast held in the shared static field
 * before showing the new one, so rapid calls replace each other instead of queueing.
 */
package com.alterel.main.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    public static Toast currentToast = null;

    public final static void showToast(Context context, String text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public final static void showToast(Context context, int resId) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, context.getString(resId),
                Toast.LENGTH_SHORT);
        currentToast.show();
    }
}
