package com.alterel.main.activity.animation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks all touches that reach the cooling overlay.
 */
final class CoolingTouchListener implements View.OnTouchListener {
    private final CoolingScanPanel panel;

    CoolingTouchListener(CoolingScanPanel panel) {
        this.panel = panel;
    }

    // Consumes every touch so the views underneath the panel stay inactive.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
