/*
 * A click listener that turns search mode off on its activity; the activity decides what leaving
 * search restores.
 */
package com.alterel.main.activity;

import android.view.View;

/**
 * The search bar's arrow: leaves search mode.
 */
final class InternetScorageSearchBackListener implements View.OnClickListener {

    final InternetScorageActivity activity;

    InternetScorageSearchBackListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setSearchMode(false);
    }
}
