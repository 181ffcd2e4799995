/*
 * On OK, dismisses alerts. If the box is selected at that moment, it stores the big-file hint flag
 * through AppPrefs.
 */
package com.alterel.main.dialog;

import android.view.View;

import com.alterel.main.util.AppPrefs;
import com.alterel.main.view.SelectBox;
import com.lb.library.dialog.AlertDialog;

final class BigFileWarningOkListener implements View.OnClickListener {
	final SelectBox selectBox;
	
	BigFileWarningOkListener(SelectBox selectBox) {
		this.selectBox = selectBox;
	}
	@Override
	public final void onClick(View view) {
		AlertDialog.dismissAll();
		if (selectBox.isSelected()) AppPrefs.getInstance().setBigfileHint();
	}
}
