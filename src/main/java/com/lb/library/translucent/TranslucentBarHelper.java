package com.lb.library.translucent;

import android.graphics.Rect;
import android.view.WindowInsets;

/**
 * Decides which system-window insets a view behind translucent bars keeps: while enabled, the
 * sides not applied are zeroed, so the view draws under those bars. Disabled, insets pass as is.
 */
class TranslucentBarHelper {

    boolean enabled = true;
    boolean applyBottom = true;
    boolean applyTop = true;
    boolean applyLeft = true;
    boolean applyRight = true;

    void applyInsets(Rect insets) {
        if (enabled && insets != null) {
            insets.set(applyLeft ? insets.left : 0, applyTop ? insets.top : 0,
                    applyRight ? insets.right : 0, applyBottom ? insets.bottom : 0);
        }
    }

    WindowInsets applyWindowInsets(WindowInsets insets) {
        if (!enabled || insets == null) {
            return insets;
        }
        return insets.replaceSystemWindowInsets(
                applyLeft ? insets.getSystemWindowInsetLeft() : 0,
                applyTop ? insets.getSystemWindowInsetTop() : 0,
                applyRight ? insets.getSystemWindowInsetRight() : 0,
                applyBottom ? insets.getSystemWindowInsetBottom() : 0);
    }
}
