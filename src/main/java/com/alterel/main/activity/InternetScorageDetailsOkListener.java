/*
 * A click listener that only dismisses the activity's detailsPopup; it keeps the activity solely
 * to reach that field.
 */
package com.alterel.main.activity;

import android.view.View;

/**
 * Closes the details popup.
 */
final class InternetScorageDetailsOkListener implements View.OnClickListener {

    final InternetScorageActivity activity;

    InternetScorageDetailsOkListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.detailsPopup.dismiss();
    }
}
