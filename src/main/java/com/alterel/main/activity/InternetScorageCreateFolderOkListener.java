package com.alterel.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.mode.file.FileItem;
import com.lb.library.ToastUtils;

import java.io.File;

/**
 * Makes the folder inside the one shown. An empty name, a name with a separator or one already
 * taken fails with a toast; on success the dialog closes and the folder reloads.
 */
final class InternetScorageCreateFolderOkListener implements View.OnClickListener {

    final InternetScorageActivity activity;
    final EditText edit;
    final AlertDialog dialog;

    InternetScorageCreateFolderOkListener(InternetScorageActivity activity, EditText edit, AlertDialog dialog) {
        this.activity = activity;
        this.edit = edit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed, so spaces around the name are dropped and a name of only spaces counts as
        // empty.
        String name = edit.getText().toString().trim();
        // The top of pathStack is the folder shown; the stack must not be empty here.
        File parent = ((FileItem) activity.pathStack.get(activity.pathStack.size() - 1)).file;
        File folder = new File(parent, name);
        // The checks run in order and mkdir only runs after the rest pass. A false from mkdir
        // covers every other failure.
        if (name.isEmpty() || name.contains(File.separator) || folder.exists() || !folder.mkdir()) {
            ToastUtils.show(activity, R.string.create_folder_fail);
            return;
        }
        dialog.dismiss();
        activity.loadCurrentFolder();
    }
}
