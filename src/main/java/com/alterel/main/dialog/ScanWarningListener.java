/*
 * Click listener with the same steps as CleanWarningListener: it dismisses the dialog first, then
 * passes the held activity to AdHelper.showInterstitialOrFinish.
 */
package com.alterel.main.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.alterel.main.util.AdHelper;

final class ScanWarningListener implements DialogInterface.OnClickListener {
	
	final Activity activity;
	
	ScanWarningListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AdHelper.showInterstitialOrFinish(activity);
	}
}
