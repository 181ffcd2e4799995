/*
 * Linear layout whose window-inset handling is routed through a TranslucentBarHelper configured
 * from XML flags. The constructor copies the enabled flag and four per-edge flags into the helper,
 * keeping the helper's own values where an attribute is absent. Both the rect path
 * (fitSystemWindows, computeSystemWindowInsets) and the WindowInsets path (onApplyWindowInsets)
 * pass insets through the helper, and listeners for insets set from outside are not kept.
 */
package com.lb.library.translucent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.Styleables;
import com.lb.library.configuration.ConfigurationLinearLayout;

public class TranslucentBarLinearLayout extends ConfigurationLinearLayout {

    private final TranslucentBarHelper translucentBarHelper = new TranslucentBarHelper();

    public TranslucentBarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslucentBarLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Attributes are resolved through the theme with defStyle as the default style
            // attribute; when attrs is null the helper keeps its defaults.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.translucentBar, defStyle, 0);
            translucentBarHelper.enabled = typedArray.getBoolean(R.styleable.TranslucentBarLinearLayout_tb_enabled, translucentBarHelper.enabled);
            translucentBarHelper.applyBottom = typedArray.getBoolean(R.styleable.TranslucentBarLinearLayout_tb_applyBottom, translucentBarHelper.applyBottom);
            translucentBarHelper.applyLeft = typedArray.getBoolean(R.styleable.TranslucentBarLinearLayout_tb_applyLeft, translucentBarHelper.applyLeft);
            translucentBarHelper.applyRight = typedArray.getBoolean(R.styleable.TranslucentBarLinearLayout_tb_applyRight, translucentBarHelper.applyRight);
            translucentBarHelper.applyTop = typedArray.getBoolean(R.styleable.TranslucentBarLinearLayout_tb_applyTop, translucentBarHelper.applyTop);
            typedArray.recycle();
        }
    }

    @Override
    public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
        WindowInsets windowInsets = super.computeSystemWindowInsets(in, outLocalInsets);
        // Runs after super has filled outLocalInsets, so the helper gets the computed local
        // insets; the WindowInsets returned are super's result, not touched by the helper.
        translucentBarHelper.applyInsets(outLocalInsets);
        return windowInsets;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Here the helper runs before super, so super fits the layout with the rect as the helper
        // leaves it.
        translucentBarHelper.applyInsets(insets);
        return super.fitSystemWindows(insets);
    }

    /**
     * Empty body: any listener passed in is dropped, leaving onApplyWindowInsets below as the only
     * handler.
     */
    @Override
    public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener listener) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Super receives the insets returned by the helper, not the ones passed in.
        return super.onApplyWindowInsets(translucentBarHelper.applyWindowInsets(insets));
    }
}
