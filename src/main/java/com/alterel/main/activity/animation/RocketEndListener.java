/*
 * Reacts to the rocket's flight. As the flight starts, the rain begins and a gas puff animation is
 * scheduled on endGasView. As it ends, the rain and the rocket are hidden and the panel's
 * endListener, if set, is called with the flight animation.
 */
package com.alterel.main.activity.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class RocketEndListener implements Animation.AnimationListener {
    private final RocketPanel panel;

    RocketEndListener(RocketPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.rainView.setVisibility(View.INVISIBLE);
        panel.rocketIcon.setVisibility(View.INVISIBLE);
        // endListener is stored by RocketPanel.show and may be null.
        if (panel.endListener != null) {
            panel.endListener.onAnimationEnd(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.rainView.setVisibility(View.VISIBLE);
        panel.rainView.startRain();

        // The set delays the puff by 1000 ms and runs it for 800 ms. The flight itself lasts 800
        // ms, so the puff begins about 200 ms after the flight finishes.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(800);
        animationSet.setStartOffset(1000);

        // The puff rises from one gas-view height below its place; a 200 px view starts 200 px
        // lower.
        int differHeight = panel.endGasView.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, differHeight, Animation.ABSOLUTE, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setAnimationListener(new GasShowListener(panel));

        // The view doubles in size about its centre while the alpha fades it out. The two child
        // listeners show it as it rises and hide it once it has faded.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        final AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setAnimationListener(new GasHideListener(panel));

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        panel.endGasView.startAnimation(animationSet);
    }
}
