/*
 * Closes the editor at once with finish() when Discard is tapped; unlike the Save button, no save
 * is started.
 */
package com.prisario.photoeditor.photoeditor;

import android.content.DialogInterface;

/**
 * "Discard" in the leave-with-changes dialog.
 */
class DiscardChangesListener implements DialogInterface.OnClickListener {

    private final PhotoEditorActivity activity;

    DiscardChangesListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
