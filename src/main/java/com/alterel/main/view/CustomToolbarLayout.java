package com.alterel.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Holds the screen's toolbar. setupToolbar/init make it the activity's action bar with a back
 * arrow that goes back; setup gives it a title, an icon and a click listener of the caller's.
 */
public class CustomToolbarLayout extends FrameLayout {

    private final Toolbar toolbar;

    public CustomToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbar = new Toolbar(context);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setupToolbar(Activity activity, int titleRes) {
        // The back arrow acts like the system back key, so the activity's own back handling
        // applies.
        setup(activity, activity.getString(titleRes), R.drawable.vector_back, new BackListener(activity));
    }

    public void init(Activity activity, int titleRes) {
        setupToolbar(activity, titleRes);
    }

    public void setup(Activity activity, String title, int iconRes, View.OnClickListener listener) {
        // Other activities keep the toolbar as a plain view, and the title, icon and listener are
        // still set.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        }
        // Set after the action bar takes the toolbar, and as the activity's title, so that the
        // screen's own setTitle calls show too.
        toolbar.setTitle(title);
        activity.setTitle(title);
        toolbar.setNavigationIcon(iconRes);
        // This is set after setSupportActionBar, which installs its own navigation click handler,
        // so this listener replaces it.
        toolbar.setNavigationOnClickListener(listener);
    }

    private static final class BackListener implements View.OnClickListener {

        private final Activity activity;

        BackListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }
}
