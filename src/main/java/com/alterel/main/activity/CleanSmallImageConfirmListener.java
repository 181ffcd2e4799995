/*
 * Dialog confirm handler that closes the dialog, then passes the activity's selected images to its
 * image cleaner for deletion.
 */
package com.alterel.main.activity;

import android.content.DialogInterface;

final class CleanSmallImageConfirmListener implements DialogInterface.OnClickListener {
    final ActivityCleanSmallImage activity;

    CleanSmallImageConfirmListener(ActivityCleanSmallImage activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.imageCleaner.deleteItems(activity.selectedImages);
    }
}
