/*
 * Makes endGasView visible as its rise animation starts, once the enclosing set's 1000 ms start
 * offset has passed. The other two callbacks do nothing.
 */
package com.alterel.main.activity.animation;

import android.view.View;
import android.view.animation.Animation;

final class GasShowListener implements Animation.AnimationListener {
    private final RocketPanel panel;

    GasShowListener(RocketPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.endGasView.setVisibility(View.VISIBLE);
    }
}
