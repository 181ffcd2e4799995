/*
 * Builds and shows two warning dialogs that differ only in their message and listener class, one
 * for scanning and one for cleaning.
 */
package com.alterel.main.dialog;

import android.app.Activity;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.SystemUtil;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;

public final class ConfirmDialogs {
	public static void showScanConfirm(Activity activity) {
		// The builder comes red-styled from SystemUtil, and every field is filled before
		// showIosAlert reads it.
		IosAlertBuilder builder = SystemUtil.createRedDialog(activity);
	    builder.title = activity.getString(R.string.warning);
	    builder.message = activity.getString(R.string.clean_scan_hint);
	    // The confirm text goes on the negative button because that button is the only one given a
	    // listener; the positive button shows cancel and has no listener set here.
	    builder.negativeButtonText = activity.getString(R.string.confirm);
	    builder.positiveButtonText = activity.getString(R.string.cancel);
	    builder.negativeButtonListener = new ScanWarningListener(activity);
	    IosAlertDialog.showIosAlert(activity, builder);
	}
	
    public static void showClearConfirm(Activity activity) {
		IosAlertBuilder builder = SystemUtil.createRedDialog(activity);
		builder.title = activity.getString(R.string.warning);
	    builder.message = activity.getString(R.string.clean_clen_hint);
	    builder.negativeButtonText = activity.getString(R.string.confirm);
	    builder.positiveButtonText = activity.getString(R.string.cancel);
	    builder.negativeButtonListener = new CleanWarningListener(activity);
	    IosAlertDialog.showIosAlert(activity, builder);
	}
}
