package com.alterel.main.activity;

import android.view.View;

/**
 * The toolbar arrow: the same as the back key.
 */
final class InternetScorageBackListener implements View.OnClickListener {

    /**
     * Routed through onBackPressed, so the arrow and the back key always behave alike.
     */
    final InternetScorageActivity activity;

    InternetScorageBackListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
