/*
 * Confirm-delete view shown inside a CommonDialog. Both buttons close the dialog. Confirm in mode
 * 0 asks the hosting FileActivity to delete its selected files.
 */
package com.alterel.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FileActivity;
import com.alterel.main.view.CommonDialog;

public final class FileDeleteDialog extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	private CommonDialog dialog;
	private int mode;

	public FileDeleteDialog(Context context) {
		super(context);
		this.context = context;
		this.mode = 0;
		LayoutInflater.from(context).inflate(
				R.layout.dialog_file_delete, this);
		findViewById(R.id.delete_file_cancel).setOnClickListener(this);
		findViewById(R.id.delete_file_confirm).setOnClickListener(this);
	}

	public final void show() {
		// show must run before any click, because onClick dismisses the dialog created here.
		dialog = new CommonDialog(context, this);
		dialog.show();
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		switch (view.getId()) {
		case R.id.delete_file_confirm:
			if (mode == 0) {
				// The context passed to the constructor must be a FileActivity, or this cast
				// throws ClassCastException.
				FileActivity activity = (FileActivity) context;
				activity.deleteSelectedFiles();
				return;
			}
			if (mode != 1)
				;
			break;
		}
	}
}
