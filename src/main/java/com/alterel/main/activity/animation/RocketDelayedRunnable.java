/*
 * Builds the launch on top of a shake. Two endless 15 px jitters, one horizontal and one vertical,
 * run the whole time, and after 1000 ms a flight animation carries the rocket up by the full
 * screen height. RocketEndListener, the flight's listener, handles what comes next.
 */
package com.alterel.main.activity.animation;

import android.app.Activity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.lb.library.AndroidUtil;

final class RocketDelayedRunnable implements Runnable {
    private final RocketCloudListener listener;

    RocketDelayedRunnable(RocketCloudListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {

        final RocketPanel panel = listener.panel;
        final Activity activity = listener.activity;

        // Passing false keeps each child's own interpolator instead of sharing one.
        final AnimationSet animationSet = new AnimationSet(false);

        final TranslateAnimation shakeX = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 15f, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        shakeX.setInterpolator(new OvershootInterpolator());
        shakeX.setDuration(100);
        // Reverse repeats swing the rocket between 0 and 15 px every 100 ms; the vertical jitter
        // does the same every 50 ms.
        shakeX.setRepeatCount(Animation.INFINITE);
        shakeX.setRepeatMode(Animation.REVERSE);

        final TranslateAnimation shakeY = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 15f);
        shakeY.setInterpolator(new OvershootInterpolator());
        shakeY.setDuration(50);
        shakeY.setRepeatCount(Animation.INFINITE);
        shakeY.setRepeatMode(Animation.REVERSE);

        float screenHeight = AndroidUtil.getScreenHeight(activity);

        final TranslateAnimation flight = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, -screenHeight);
        flight.setInterpolator(new AccelerateInterpolator());
        flight.setDuration(800);
        // The 1000 ms offset lets the shake play alone before the 800 ms accelerating climb
        // begins.
        flight.setStartOffset(1000);
        flight.setAnimationListener(new RocketEndListener(panel));

        animationSet.addAnimation(shakeX);
        animationSet.addAnimation(shakeY);

        animationSet.addAnimation(flight);

        panel.rocketIcon.startAnimation(animationSet);
    }
}
