package com.alterel.main.activity;

import android.view.View;

import common.app.core.util.Preferences;

/**
 * Sorts the list by the choice in the popup, saves the choice and closes the popup.
 */
final class InternetScorageSortDoneListener implements View.OnClickListener {

    final InternetScorageActivity activity;

    InternetScorageSortDoneListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The list is sorted first. The keys saved below must match the ones SortCancelListener
        // reads back.
        InternetScorageActivity.loadFileList(activity, activity.sortType, activity.sortReverse);
        Preferences.getInstance().putInt("sd_1_sort_type", activity.sortType);
        Preferences.getInstance().putBoolean("InternetScorageActivity_reverse", activity.sortReverse);
        activity.sortPopup.dismiss();
    }
}
