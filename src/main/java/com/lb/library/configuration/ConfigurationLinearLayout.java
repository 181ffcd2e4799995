package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that asks for the window insets again after a configuration change, since a
 * rotation moves the system bars to other sides.
 */
public class ConfigurationLinearLayout extends LinearLayout {

    public ConfigurationLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurationLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestApplyInsets();
    }
}
