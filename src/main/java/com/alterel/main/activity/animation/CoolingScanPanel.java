/*
 * Lays a full-screen cooling scan view over the activity's content view. show inflates the layout
 * once, reattaches it if it is detached and replays the icon's fade-in, whose end listener starts
 * the looping scan line. hide stops that loop and detaches the view. CoolingFadeEndListener reads
 * the package-visible screenHeight, scanLine and activity fields.
 */
package com.alterel.main.activity.animation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.AndroidUtil;

public final class CoolingScanPanel {

    /**
     * Read once, at first inflation, and used by CoolingFadeEndListener to size the sweep.
     */
    int screenHeight;

    private View rootView;
    private ImageView coolingIcon;
    ImageView scanLine;

    Activity activity;

    public CoolingScanPanel(Activity activity) {
        this.activity = activity;
    }

    public final void show() {

        // Inflation and view lookups happen only on the first call; later calls reuse the same
        // views.
        if (rootView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            screenHeight = AndroidUtil.getScreenHeight(activity);

            rootView = inflater.inflate(R.layout.fragment_cooling_scan, null);
            rootView.setOnTouchListener(new CoolingTouchListener(this));

            CustomToolbarLayout toolbarLayout = (CustomToolbarLayout) rootView.findViewById(R.id.custom_toolbar_layout);
            // The activity must be a BaseActivity, or this cast throws ClassCastException.
            toolbarLayout.setupToolbar((BaseActivity) activity, R.string.home_cooling);

            coolingIcon = (ImageView) rootView.findViewById(R.id.cooling_scan_01);
            scanLine = (ImageView) rootView.findViewById(R.id.cooling_scan_02);
        }

        // The parent check lets show be called again without adding the view twice, which would
        // throw IllegalStateException.
        if (rootView.getParent() == null) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            parent.addView(rootView);
        }

        Animation fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.scan_fade_in);
        coolingIcon.startAnimation(fadeAnimation);

        fadeAnimation.setAnimationListener(new CoolingFadeEndListener(this));

    }

    /**
     * The looping sweep on scanLine must be cleared here, since its repeat count is infinite. The
     * runnable runs after the view is detached, and only if it is non-null.
     */
    public final void hide(Runnable runnable) {
        // hide assumes show has already run, because scanLine and rootView are only set there.
        scanLine.clearAnimation();

        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (runnable != null) {
            runnable.run();
        }
    }
}
