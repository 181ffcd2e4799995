package com.alterel.main.activity;

import android.content.DialogInterface;

/**
 * On confirm, deletes the selected big files.
 */
final class BigfileConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ActivityBigfile activity;

    BigfileConfirmListener(ActivityBigfile activitybigfile) {
        activity = activitybigfile;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.fileCleaner.delete(activity.selectedFiles);
    }
}
