/*
 * Dialog button handler that tries to open the overlay-permission settings for its activity,
 * dismisses every IosAlertDialog when that works, and otherwise shows a failure toast.
 */
package com.alterel.main.util;

import android.content.DialogInterface;
import androidx.appcompat.app.AppCompatActivity;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.ToastUtils;
import com.lb.library.dialog.IosAlertDialog;

final class PermissionClickListener implements DialogInterface.OnClickListener {
	final AppCompatActivity activity;

	PermissionClickListener(AppCompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (PermissionUtils.openOverlayPermissionSettings(activity)) {
			IosAlertDialog.dismissAll();
			return;
		}

		ToastUtils.show(activity, R.string.open_permission_failed);
	}
}
