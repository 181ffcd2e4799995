package com.alterel.main.view;

import android.content.Context;
import android.view.View;

/**
 * Collects the settings of a CustomPopupWindow: content, focus, outside touch and how much the
 * screen behind is dimmed while it shows.
 */
public class PopupWindowBuilder {

    /**
     * Fields are package-private with no getters, so classes of this package read them directly.
     */
    final Context context;
    View contentView;
    boolean focusable;
    boolean outsideTouchable;
    /**
     * Defaults: alpha 0.7, dimming disabled, not focusable and outside touch off.
     */
    float backgroundAlpha = 0.7f;
    boolean backgroundDimEnabled;

    public PopupWindowBuilder(Context context) {
        this.context = context;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * The alpha of the screen behind while dimmed, 0 (black) to 1 (unchanged).
     */
    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundDimEnabled(boolean backgroundDimEnabled) {
        this.backgroundDimEnabled = backgroundDimEnabled;
    }
}
