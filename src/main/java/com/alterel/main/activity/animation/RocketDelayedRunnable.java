package com.alterel.main.activity.animation;

import android.app.Activity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.lb.library.AndroidUtil;

/**
 * Builds the shake-and-launch set. The shakes loop forever and the upward flight starts after 1 s.
 */
final class RocketDelayedRunnable implements Runnable {
    private final RocketCloudListener listener;

    RocketDelayedRunnable(RocketCloudListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {

        final RocketPanel panel = listener.panel;
        final Activity activity = listener.activity;

        // Passing false lets each child keep its own interpolator, duration and repeat settings.
        final AnimationSet animationSet = new AnimationSet(false);

        final TranslateAnimation anim1 = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 15f, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        anim1.setInterpolator(new OvershootInterpolator());
        anim1.setDuration(100);
        // Fast X and Y shakes of 15 px run for the icon's whole time in the set. With REVERSE each
        // one swings back and forth.
        anim1.setRepeatCount(-1);
        anim1.setRepeatMode(Animation.REVERSE);

        final TranslateAnimation anim2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 15f);
        anim2.setInterpolator(new OvershootInterpolator());
        anim2.setDuration(50);
        anim2.setRepeatCount(-1);
        anim2.setRepeatMode(Animation.REVERSE);

        float screenHeight = AndroidUtil.getScreenHeight(activity);

        final TranslateAnimation anim3 = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE,
                0, TranslateAnimation.ABSOLUTE, -screenHeight);
        anim3.setInterpolator(new AccelerateInterpolator());
        anim3.setDuration(800);
        anim3.setStartOffset(1000);
        // The end of the flight drives the rest of the sequence: exhaust, hiding the views, and
        // the caller's callback.
        anim3.setAnimationListener(new RocketEndListener(panel));

        animationSet.addAnimation(anim1);
        animationSet.addAnimation(anim2);

        animationSet.addAnimation(anim3);

        panel.rocketIcon.startAnimation(animationSet);
    }
}
