package com.alterel.main.activity;

import android.view.View;

/**
 * Clears the search text, which shows the whole folder again.
 */
final class InternetScorageSearchDeleteListener implements View.OnClickListener {

    final InternetScorageActivity activity;

    InternetScorageSearchDeleteListener(InternetScorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Empty text means no filter, so every item of the folder is listed again.
        activity.searchEdit.setText("");
    }
}
