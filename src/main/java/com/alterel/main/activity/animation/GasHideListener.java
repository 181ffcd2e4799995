/*
 * Ends the gas puff by making endGasView invisible when its fade-out finishes, so the view does
 * not come back at full opacity afterwards. Only the end callback does anything.
 */
package com.alterel.main.activity.animation;

import android.view.View;
import android.view.animation.Animation;

final class GasHideListener implements Animation.AnimationListener {
    private final RocketPanel panel;

    GasHideListener(RocketPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.endGasView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
