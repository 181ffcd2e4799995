/*
 * Adapts an animation listener to a Runnable so that its end callback can be posted with a delay.
 * The callback receives null instead of an animation.
 */
package com.alterel.main.activity.animation;

import android.view.animation.Animation;

final class AnimationEndRunnable implements Runnable {
    private final Animation.AnimationListener listener;

    AnimationEndRunnable(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onAnimationEnd(null);
        }
    }
}
