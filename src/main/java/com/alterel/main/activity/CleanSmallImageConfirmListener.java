package com.alterel.main.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog, then deletes the selected small images.
 */
final class CleanSmallImageConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ActivityCleanSmallImage activity;

    CleanSmallImageConfirmListener(ActivityCleanSmallImage activitycleansmallimage) {
        activity = activitycleansmallimage;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.imageCleaner.deleteItems(activity.selectedImages);
    }
}
