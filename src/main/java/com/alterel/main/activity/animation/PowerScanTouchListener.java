package com.alterel.main.activity.animation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks all touches that reach the overlay root.
 */
final class PowerScanTouchListener implements View.OnTouchListener {
    private final PowerScanPanel panel;

    PowerScanTouchListener(PowerScanPanel panel) {
        this.panel = panel;
    }

    // Consumes every touch so the views underneath the panel stay inactive.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
