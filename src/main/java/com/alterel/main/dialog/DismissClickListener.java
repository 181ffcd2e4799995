/*
 * Generic cancel handler: any click dismisses alerts through AlertDialog.dismissAll and does
 * nothing else.
 */
package com.alterel.main.dialog;

import android.view.View;

import com.lb.library.dialog.AlertDialog;

final class DismissClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		AlertDialog.dismissAll();
	}
}
