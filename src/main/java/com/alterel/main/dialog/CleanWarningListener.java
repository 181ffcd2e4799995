/*
 * Click listener that dismisses the clicked dialog first and then passes its stored activity to
 * AdHelper.showInterstitialOrFinish.
 */
package com.alterel.main.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.alterel.main.util.AdHelper;

final class CleanWarningListener implements DialogInterface.OnClickListener {
	
	final Activity activity;
	
	CleanWarningListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AdHelper.showInterstitialOrFinish(activity);
	}
}
