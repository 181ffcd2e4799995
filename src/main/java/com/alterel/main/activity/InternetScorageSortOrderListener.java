package com.alterel.main.activity;

import android.view.View;

/**
 * The ascending (reverse set) or descending row of the sort popup: marks it chosen until Done or
 * Cancel.
 */
final class InternetScorageSortOrderListener implements View.OnClickListener {

    final InternetScorageActivity activity;
    final boolean reverse;

    InternetScorageSortOrderListener(InternetScorageActivity activity, boolean reverse) {
        this.activity = activity;
        this.reverse = reverse;
    }

    @Override
    public final void onClick(View v) {
        // Only marks the choice. Nothing is sorted or saved until Done, and Cancel brings back the
        // saved order.
        activity.sortReverse = reverse;
        activity.updateSortIcons(activity.sortType, activity.sortReverse);
    }
}
