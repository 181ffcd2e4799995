/*
 * Runs the rocket launch overlay on the activity's content view. show keeps the caller's listener,
 * inflates the layout once, attaches it if detached and posts RocketStartRunnable. From there the
 * rise, shake, flight and gas puff run through this package's listeners and runnables, which share
 * this panel's package-visible views, and the listener is told when the flight ends.
 */
package com.alterel.main.activity.animation;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.view.RainView;

public final class RocketPanel {

    private View rootView;

    ImageView rocketIcon;
    RainView rainView;
    private ImageView cloudView;
    AnimationDrawable cloudAnimation;
    ImageView endGasView;

    Animation.AnimationListener endListener;

    public final void show(Activity activity, Animation.AnimationListener listener) {

        // Replaced on every call, so only the latest listener hears the end.
        endListener = listener;

        if (rootView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();

            rootView = inflater.inflate(R.layout.fragment_rock, null);
            rootView.setOnTouchListener(new RocketTouchListener(this));

            rocketIcon = (ImageView) rootView.findViewById(R.id.rocket_icon);
            rainView = (RainView) rootView.findViewById(R.id.rain_view);
            cloudView = (ImageView) rootView.findViewById(R.id.cloud_view);
            endGasView = (ImageView) rootView.findViewById(R.id.end_gas);

            cloudView.setImageResource(R.drawable.cloud_list);
            // cloud_list must be an AnimationDrawable resource for this cast to succeed.
            cloudAnimation = (AnimationDrawable) cloudView.getDrawable();
        }

        if (rootView.getParent() == null) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            parent.addView(rootView);
        }

        // Posting moves the start to a later main-thread turn, after the newly attached view has
        // been scheduled for layout. RocketStartRunnable reads the rocket's height at that point.
        rootView.post(new RocketStartRunnable(this, activity));
    }
}
