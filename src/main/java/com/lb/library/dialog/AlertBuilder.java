package com.lb.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * What an {@link AlertDialog} shows: title, message and/or a custom view, then up to two buttons,
 * positive on the left and negative on the right. Null texts leave their part out.
 */
public class AlertBuilder {

    public String title;
    public String message;
    public View customView;

    public String positiveButtonText;
    public String negativeButtonText;
    /**
     * Runs on the negative button instead of closing the dialog, so it must dismiss the dialog
     * itself when done. Without it the button only closes the dialog, as the positive one does.
     */
    public DialogInterface.OnClickListener negativeButtonListener;

    public Drawable background;
    public Drawable positiveBackground;
    public Drawable negativeBackground;
    public int titleColor = 0xde000000;
    public int messageColor = 0x8a000000;
    public int positiveTextColor = 0xff2196f3;
    public int negativeTextColor = 0xff999999;
    /** Color of the lines above and between the buttons; a height of 0 hides them. */
    public int dividerColor = 0x1f000000;
    public int dividerHeight;

    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    protected AlertBuilder(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(8 * density);
        background = drawable;
        dividerHeight = Math.max(1, (int) (0.5f * density));
    }

    public static AlertBuilder createDefault(Context context) {
        return new AlertBuilder(context);
    }
}
