/*
 * A layout inflated from dialog_usage_access that wraps itself in a CommonDialog and, on OK, opens
 * the system usage-access settings followed by the permission guide. showDialog must run before
 * any button click, because onClick dismisses the dialog that showDialog created.
 */
package com.alterel.main.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.PermissionGuideActivity;
import com.alterel.main.view.CommonDialog;

public final class UsageAccessView extends LinearLayout implements View.OnClickListener {
	
	private Context context;
	private CommonDialog dialog;
	
	public UsageAccessView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.dialog_usage_access, this);
		findViewById(R.id.dialog_button_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_button_ok).setOnClickListener(this);
	}

	public final void showDialog() {
		dialog = new CommonDialog(context, this);
		dialog.show();
	}

	@Override
	public final void onClick(View v) {
		// Every click closes the dialog first; only OK does more, so cancel just dismisses.
		dialog.dismiss();
		switch (v.getId()) {
		case R.id.dialog_button_ok: {
			Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
			try {
				context.startActivity(intent);
				// This line runs only when startActivity succeeds; if no settings screen handles
				// the intent, the exception is printed and no guide is shown.
				PermissionGuideActivity.show(context, 0);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
		}
	}
}
