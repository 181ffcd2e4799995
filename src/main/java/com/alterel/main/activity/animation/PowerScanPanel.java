/*
 * Lays a full-screen power-saving scan view over the activity's content view, with a rotating
 * image and a percent readout. show inflates the layout once, reattaches it if needed and restarts
 * the fade and the rotation. updatePercent writes progress while the view is shown, and hide stops
 * the rotation and detaches the view. Both of these need show to have run first.
 */
package com.alterel.main.activity.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.view.CustomToolbarLayout;

public final class PowerScanPanel {

    private View rootView;

    private ImageView scanImage;
    private TextView scanPercent;
    private ProgressBar scanProgressBar;

    private Activity activity;

    public PowerScanPanel(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        // Views are inflated and looked up only on the first call, then reused.
        if (rootView == null) {
            rootView = activity.getLayoutInflater().inflate(R.layout.fragment_power_scan, null);
            rootView.setOnTouchListener(new PowerScanTouchListener(this));

            CustomToolbarLayout toolbarLayout = (CustomToolbarLayout) rootView.findViewById(R.id.custom_toolbar_layout);
            // The activity must be a BaseActivity for this cast to succeed.
            toolbarLayout.setupToolbar((BaseActivity) activity, R.string.home_powersaving);

            scanImage = (ImageView) rootView.findViewById(R.id.scan_image);
            scanPercent = (TextView) rootView.findViewById(R.id.scan_percent);
            scanProgressBar = (ProgressBar) rootView.findViewById(R.id.scan_progressBar);
        }

        // Skipping addView when the view already has a parent avoids the IllegalStateException
        // thrown when an attached view is added twice.
        if (rootView.getParent() == null) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            parent.addView(rootView);
        }

        Animation fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.scan_fade_in);
        // The fade plays on animation_layout, not on the whole root, so the toolbar is not faded.
        rootView.findViewById(R.id.animation_layout).startAnimation(fadeAnimation);

        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.scan_rotate);
        scanImage.setAnimation(rotateAnimation);
    }

    public final void updatePercent(int percent) {

        // A value of 42 shows "42%" and sets the bar's progress to 42, so percent is expected to
        // fall within the bar's range.
        scanPercent.setText(percent + "%");
        scanProgressBar.setProgress(percent);
    }

    public final void hide() {

        scanImage.clearAnimation();

        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
