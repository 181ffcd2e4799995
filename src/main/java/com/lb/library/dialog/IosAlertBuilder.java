package com.lb.library.dialog;

import android.content.Context;

/**
 * Builder of the iOS-style dialog shown by {@link IosAlertDialog#showIosAlert}.
 */
public class IosAlertBuilder extends AlertBuilder {

    protected IosAlertBuilder(Context context) {
        super(context);
    }

    public static IosAlertBuilder createDefault(Context context) {
        return new IosAlertBuilder(context);
    }
}
