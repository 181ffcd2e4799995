package com.alterel.main.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the list's scroll position up to date, to be saved when a folder is opened.
 */
final class InternetScorageScrollListener extends RecyclerView.OnScrollListener {

    final InternetScorageActivity activity;

    InternetScorageScrollListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called on every scroll step, so the saved position is never older than the last
        // movement.
        InternetScorageActivity.saveScrollPosition(activity);
    }
}
