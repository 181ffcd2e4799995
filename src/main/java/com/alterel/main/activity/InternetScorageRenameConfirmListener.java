package com.alterel.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.mode.file.FileItem;
import com.lb.library.ToastUtils;

import java.io.File;

/**
 * Renames the file in its folder. An empty name, a name with a separator or one already taken
 * fails with a toast; on success the dialog closes and the folder reloads.
 */
final class InternetScorageRenameConfirmListener implements View.OnClickListener {

    final InternetScorageActivity activity;
    final EditText edit;
    final FileItem fileItem;
    final AlertDialog dialog;

    InternetScorageRenameConfirmListener(InternetScorageActivity activity, EditText edit, FileItem fileItem, AlertDialog dialog) {
        this.activity = activity;
        this.edit = edit;
        this.fileItem = fileItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String name = edit.getText().toString().trim();
        // The target stays in the same folder, so a rename never moves the file elsewhere.
        File target = new File(fileItem.file.getParentFile(), name);
        // exists() is checked first, so a rename never lands on a name in use. renameTo runs last,
        // after every other check has passed, and its false covers every other failure.
        if (name.isEmpty() || name.contains(File.separator) || target.exists() || !fileItem.file.renameTo(target)) {
            ToastUtils.show(activity, R.string.rename_fail);
            return;
        }
        // The success toast comes before the dialog closes and the folder reloads.
        ToastUtils.show(activity, R.string.rename_success);
        dialog.dismiss();
        activity.loadCurrentFolder();
    }
}
