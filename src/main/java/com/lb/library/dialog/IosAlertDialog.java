package com.lb.library.dialog;

import android.content.Context;

/**
 * The iOS-style dialog: centered title and message over a row of buttons.
 * {@link AlertDialog#dismissAll()} closes these as well.
 */
public class IosAlertDialog extends AlertDialog {

    protected IosAlertDialog(Context context, IosAlertBuilder builder) {
        super(context, builder);
    }

    public static void showIosAlert(Context context, IosAlertBuilder builder) {
        showDialog(context, new IosAlertDialog(context, builder));
    }
}
