/*
 * Handles the OK button of the big-file info dialog: it dismisses alerts through
 * AlertDialog.dismissAll, and if the file is not yet selected it reports a selection change to the
 * listener.
 */
package com.alterel.main.dialog;

import android.view.View;

import com.alterel.main.model.AppInfo;
import com.alterel.main.view.SelectChangeListener;
import com.lb.library.dialog.AlertDialog;

final class BigFileDeleteClickListener implements View.OnClickListener {
	final AppInfo file;
	final SelectChangeListener listener;
	
	BigFileDeleteClickListener(AppInfo file, SelectChangeListener listener) {
		this.file = file;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.dismissAll();
		// The listener may be null. A file that is already selected gets no callback, so a second
		// OK does not fire the change again.
		if (!file.isSelected() && listener != null) {
			listener.onSelectChanged(true, true);
		}
	}
}
