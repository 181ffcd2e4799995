package com.alterel.main.activity;

import android.view.View;

import common.app.core.util.Preferences;

/**
 * Closes the sort popup and drops the choice made in it: the saved sort comes back.
 */
final class InternetScorageSortCancelListener implements View.OnClickListener {

    final InternetScorageActivity activity;

    InternetScorageSortCancelListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The same keys SortDoneListener writes. With nothing saved the sort falls back to
        // SORT_TYPE_DATE.
        activity.sortType = Preferences.getInstance().getInt("sd_1_sort_type", InternetScorageActivity.SORT_TYPE_DATE);
        activity.sortReverse = Preferences.getInstance().getBoolean("InternetScorageActivity_reverse");
        // The icons follow the restored values, so the popup no longer shows the dropped choice.
        activity.updateSortIcons(activity.sortType, activity.sortReverse);
        activity.sortPopup.dismiss();
    }
}
