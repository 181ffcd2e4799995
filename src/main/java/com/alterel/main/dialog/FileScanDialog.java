/*
 * Lets the user toggle which file types a big-file scan includes. The options are loaded from
 * AppPrefs at construction, changed in place as rows are tapped, and written back only on confirm,
 * after which an optional confirm action runs. Cancel only closes the dialog and writes nothing.
 */
package com.alterel.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.ScanOptions;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.view.CommonDialog;

public final class FileScanDialog extends LinearLayout implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private CommonDialog dialog;
	private FileScanAdapter adapter;
	/**
	 * The options object that row taps edit directly. If it is null, every row reads as unchecked
	 * and taps change nothing.
	 */
	private ScanOptions scanOptions;
	private Runnable confirmAction;

	public FileScanDialog(Context context) {
		super(context);
		this.context = context;
		this.scanOptions = AppPrefs.getInstance().getBigfileFilterType();
		LayoutInflater.from(context).inflate(R.layout.dialog_file_scan, this);
		findViewById(R.id.dialog_scanfile_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_scanfile_confirm).setOnClickListener(this);
		ListView listView = (ListView) this
				.findViewById(R.id.dialog_scanfile_listView);
		// The adapter receives this dialog so that each bind can read flag state through
		// isOptionChecked.
		adapter = new FileScanAdapter(this, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Maps list position to a flag of ScanOptions: 0 video, 1 audio, 2 image, 3
	 * document, 4 installPkg. The order must match the label order in FileScanAdapter. Returns false
	 * for any other position or when no options were loaded.
	 */
	final boolean isOptionChecked(int position) {
		if (scanOptions != null) {
			if (position == 0) {
				return scanOptions.video;
			}
			if (position == 1) {
				return scanOptions.audio;
			}
			if (position == 2) {
				return scanOptions.image;
			}
			if (position == 3) {
				return scanOptions.document;
			}
			if (position == 4) {
				return scanOptions.installPkg;
			}
		}
		return false;
	}

	/**
	 * Runs after confirm has saved the options, so the host can scan again with them.
	 */
	public final void setConfirmAction(Runnable confirmAction) {
		this.confirmAction = confirmAction;
	}

	public final void show() {
		dialog = new CommonDialog(context, this);
		dialog.show();
	}

	@Override
	public final void onClick(View view) {
		// Both buttons dismiss the dialog. Only confirm saves the options and then runs the
		// action.
		dialog.dismiss();
		switch (view.getId()) {
		case R.id.dialog_scanfile_confirm:
			AppPrefs.getInstance().setBigfileFilterType(scanOptions);
			if (confirmAction != null) {
				confirmAction.run();
			}
			break;
		}
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Flips the current flag by reading it through isOptionChecked and writing the negation.
		// For example, tapping row 2 while image is true sets image to false.
		boolean checked = !isOptionChecked(position);
		if (scanOptions != null) {
			if (position == 0) {
				scanOptions.video = checked;
			} else if (position == 1) {
				scanOptions.audio = checked;
			} else if (position == 2) {
				scanOptions.image = checked;
			} else if (position == 3) {
				scanOptions.document = checked;
			} else if (position == 4) {
				scanOptions.installPkg = checked;
			}
		}
		// Rebinds all rows so the check marks show the new flags.
		adapter.notifyDataSetChanged();
	}
}
