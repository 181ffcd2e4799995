/*
 * On dismissal of the junk-files dialog, records the current time as the clean-remind time, but
 * only when that dialog's mode field is 0.
 */
package com.alterel.main.dialog;

import android.content.DialogInterface;

import com.alterel.main.util.AppPrefs;

final class JunkDialogDismissListener implements
        DialogInterface.OnDismissListener {
    final JunkFilesConfirmDialog owner;

    JunkDialogDismissListener(JunkFilesConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (owner.mode == 0) {
            AppPrefs.getInstance().setCleanRemindTime(
                    System.currentTimeMillis());
        }
    }
}
