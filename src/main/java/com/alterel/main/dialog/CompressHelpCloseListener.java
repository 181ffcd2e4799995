/*
 * Click handler for the compression help button that dismisses alerts through
 * AlertDialog.dismissAll.
 */
package com.alterel.main.dialog;

import android.view.View;

import com.lb.library.dialog.AlertDialog;

final class CompressHelpCloseListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		AlertDialog.dismissAll();
	}
}
