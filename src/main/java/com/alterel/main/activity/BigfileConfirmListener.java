package com.alterel.main.activity;

import android.content.DialogInterface;

/**
 * On confirm, closes the dialog and deletes the selected big files through the scan's cleaner.
 */
final class BigfileConfirmListener implements DialogInterface.OnClickListener {
    final ActivityBigfile activity;

    BigfileConfirmListener(ActivityBigfile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.fileCleaner.deleteItems(activity.selectedFiles);
    }
}
