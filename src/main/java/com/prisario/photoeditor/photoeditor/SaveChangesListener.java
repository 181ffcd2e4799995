/*
 * Starts saving through the editor's saveImage() when Save is tapped. Unlike Discard, it leaves
 * the editor open, and what follows is up to saveImage().
 */
package com.prisario.photoeditor.photoeditor;

import android.content.DialogInterface;

/**
 * "Save" in the leave-with-changes dialog.
 */
class SaveChangesListener implements DialogInterface.OnClickListener {

    private final PhotoEditorActivity activity;

    SaveChangesListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveImage();
    }
}
