package com.alterel.main.view.loadingview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning indicator shown while a list loads, in the color given to setColor.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indeterminate, so it spins without being given progress values.
        setIndeterminate(true);
    }

    public void setColor(int color) {
        // The same tint applies in every view state.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
