/*
 * Shows a warning alert with a red negative text color and a select box. Its OK button is wired to
 * BigFileWarningOkListener, which gets the box itself and reads its state at click time.
 */
package com.alterel.main.dialog;

import android.app.Activity;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.SystemUtil;
import com.alterel.main.view.SelectBox;
import com.lb.library.dialog.AlertBuilder;
import com.lb.library.dialog.AlertDialog;

public final class BigFileWarningDialog {
	public static void showBigFileWarning(Activity activity) {
		AlertBuilder builder = SystemUtil.createDefaultAlert(activity);
		builder.negativeTextColor = activity.getResources().getColor(R.color.red);
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_bigfile_warning, null);
		// The SelectBox view is passed rather than its current state, so a change the user makes
		// after the dialog opens is still seen on OK.
		SelectBox selectBox = (SelectBox) view.findViewById(R.id.bigfile_dialog_select);
		view.findViewById(R.id.dialog_button_ok).setOnClickListener(new BigFileWarningOkListener(selectBox));
		builder.customView = view;
		AlertDialog.showAlert(activity, builder);
	}
}
