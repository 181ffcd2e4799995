/*
 * Cancel handler shared by the text-entry dialogs, holding the dialog to close and the field whose
 * keyboard it hides.
 */
package com.alterel.main.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel in the rename and create-folder dialogs: hides the keyboard and closes the dialog.
 */
final class InternetScorageDialogCancelListener implements View.OnClickListener {

    final InternetScorageActivity activity;
    final AlertDialog dialog;
    final EditText edit;

    InternetScorageDialogCancelListener(InternetScorageActivity activity, AlertDialog dialog, EditText edit) {
        this.activity = activity;
        this.dialog = dialog;
        this.edit = edit;
    }

    @Override
    public final void onClick(View v) {
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // present.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        // The keyboard is hidden first, while the field is still attached to the dialog's window
        // and has a token.
        dialog.dismiss();
    }
}
