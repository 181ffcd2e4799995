package com.alterel.main.activity;

import android.view.View;

/**
 * A sort key row (name, date or size) of the sort popup: marks it chosen until Done or Cancel.
 */
final class InternetScorageSortTypeListener implements View.OnClickListener {

    final InternetScorageActivity activity;
    final int sortType;

    InternetScorageSortTypeListener(InternetScorageActivity activity, int sortType) {
        this.activity = activity;
        this.sortType = sortType;
    }

    @Override
    public final void onClick(View v) {
        // Only marks the key and keeps the order chosen so far; the list is sorted on Done.
        activity.sortType = sortType;
        activity.updateSortIcons(activity.sortType, activity.sortReverse);
    }
}
