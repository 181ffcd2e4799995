/*
 * Slides the list's laid-out children off to the left one after another, then notifies a listener,
 * which may be null, through a delayed task.
 */
package com.alterel.main.activity.animation;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.lb.library.TaskExecutor;

public final class ListExitAnimator {

    private static final long DEFAULT_DURATION = 120;

    public static void animateListOut(RecyclerView listView, Animation.AnimationListener listener) {

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        int childCount = listView.getChildCount();
        // Child i starts after i × 120 ms and moves left by its own width over 120 ms.
        // translationX is a real view property, so each child keeps its offset afterwards.
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);

            ViewCompat.animate(child)
                    .setDuration(DEFAULT_DURATION)
                    .translationX(-child.getWidth())
                    .setInterpolator(interpolator)
                    .setStartDelay(i * DEFAULT_DURATION)
                    .start();
        }

        // With 5 children the last one moves from 480 to 600 ms, and the listener is posted for 5
        // × 120 − 150 = 450 ms.
        TaskExecutor.getInstance().postDelayed(new AnimationEndRunnable(listener),
                childCount * DEFAULT_DURATION - 150);
    }

}
