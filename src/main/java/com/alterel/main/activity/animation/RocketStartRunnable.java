/*
 * Starts the rocket's rise: after 500 ms it slides up over 300 ms from one rocket height below its
 * laid-out place. RocketCloudListener takes over at the rise's start and end.
 */
package com.alterel.main.activity.animation;

import android.app.Activity;
import android.view.animation.TranslateAnimation;

final class RocketStartRunnable implements Runnable {
    private final RocketPanel panel;
    private final Activity activity;

    RocketStartRunnable(RocketPanel panel, Activity activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public final void run() {

        final TranslateAnimation rocketAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0f, TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                panel.rocketIcon.getHeight(), TranslateAnimation.ABSOLUTE, 0f);
        rocketAnimation.setStartOffset(500);
        rocketAnimation.setDuration(300);
        rocketAnimation.setAnimationListener(new RocketCloudListener(panel, activity));
        panel.rocketIcon.startAnimation(rocketAnimation);
    }
}
