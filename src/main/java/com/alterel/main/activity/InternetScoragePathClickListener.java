/*
 * Turns a breadcrumb tap into navigation on the owning activity, passing along only the tapped
 * position.
 */
package com.alterel.main.activity;

import common.app.core.adapter.PathAdapter;

/**
 * A breadcrumb tap goes back to that folder.
 */
final class InternetScoragePathClickListener implements PathAdapter.OnItemClickListener {

    final InternetScorageActivity activity;

    InternetScoragePathClickListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The static navigateToPathLevel does the work, given the activity and the breadcrumb
        // index.
        InternetScorageActivity.navigateToPathLevel(activity, position);
    }
}
