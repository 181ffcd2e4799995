package com.alterel.main.activity;

import android.content.DialogInterface;

/**
 * On confirm, closes the dialog and deletes the selected big files through the scan's cleaner.
 */
final class BigfileConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ActivityBigfile activity;

    BigfileConfirmListener(ActivityBigfile activitybigfile) {
        activity = activitybigfile;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.fileCleaner.deleteItems(activity.selectedFiles);
    }
}
