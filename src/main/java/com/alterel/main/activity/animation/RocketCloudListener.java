/*
 * Drives the rocket's rise. When the rise starts, the rocket is shown and the cloud frame
 * animation begins. When it ends, RocketDelayedRunnable is posted to run 500 ms later.
 */
package com.alterel.main.activity.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

final class RocketCloudListener implements Animation.AnimationListener {
    /**
     * Package-visible so that RocketDelayedRunnable can read the panel and the activity.
     */
    final RocketPanel panel;
    final Activity activity;

    RocketCloudListener(RocketPanel panel, Activity activity) {
        this.panel = panel;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.rocketIcon.postDelayed(new RocketDelayedRunnable(this), 500);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.rocketIcon.setVisibility(View.VISIBLE);
        panel.cloudAnimation.start();
    }
}
