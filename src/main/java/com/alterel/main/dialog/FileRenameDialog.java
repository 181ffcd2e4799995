/*
 * Rename dialog for one File. The edit box starts with the current name, without its extension for
 * files, and confirm renames the file on disk while keeping the old extension. After a rename
 * attempt, it reports to the callback, clears the browser's edit selection and reloads the
 * directory for the activity's current storage mode.
 */
package com.alterel.main.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FileActivity;
import com.alterel.main.callback.FileActionCallback;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.util.StringUtil;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CommonDialog;
import com.lb.library.FileNameUtil;
import com.lb.library.LogUtil;

import java.io.File;

public final class FileRenameDialog extends LinearLayout implements
		View.OnClickListener {
	private FileActivity activity;
	private CommonDialog dialog;
	private FileActionCallback callback;
	private FileBrowser fileBrowser;
	private File file;
	private String originalName;
	private EditText nameEdit;

	public FileRenameDialog(FileActivity activity, FileBrowser fileBrowser,
			FileActionCallback callback, File file) {
		super(activity);
		this.activity = activity;
		this.fileBrowser = fileBrowser;
		this.callback = callback;
		this.file = file;
		// A directory shows its full name. For a file, the path is reduced by
		// FileNameUtil.getBaseName, and confirm appends the old extension back.
		if (file.isDirectory()) {
			this.originalName = file.getName();
		} else {
			this.originalName = FileNameUtil.getBaseName(file.getPath());
		}
		LayoutInflater.from(activity).inflate(R.layout.dialog_file_rename, this);
		findViewById(R.id.file_rename_cancel).setOnClickListener(this);
		findViewById(R.id.file_rename_confirm).setOnClickListener(this);
		nameEdit = (EditText) this.findViewById(R.id.file_rename_edit);
		nameEdit.setText(originalName);
	}

	public final void show() {
		dialog = new CommonDialog(activity, this);
		dialog.show();
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		switch (view.getId()) {
		case R.id.file_rename_confirm:
			String newName = nameEdit.getText().toString().trim();
			// Blank or whitespace-only input shows a toast and renames nothing. The dialog has
			// already been dismissed at this point.
			if (StringUtil.isEmpty(newName)) {
				ToastUtil.showToast(this.activity, R.string.input_null);
				return;
			}
			// An unchanged name returns with no rename, no callback and no reload.
			if (originalName.equals(newName))
				return;
			String newPath = null;
			String originalPath = file.getPath();
			if (file.isDirectory()) {
				int index = originalPath.lastIndexOf(File.separator);
				// The directory path keeps everything up to and including the last separator, then
				// adds the new name. For example, /sd/a/old renamed to new gives /sd/a/new.
				newPath = originalPath.substring(0, index + 1) + newName;
			} else {
				int startIndex = originalPath.lastIndexOf(File.separator);
				// The last "." counts only after the last separator, so a dot in a parent folder
				// name is no extension.
				int endIndex = originalPath.lastIndexOf(".");
				// Without an extension, the new name stands alone. For example, /sd/a.b/readme
				// renamed to x gives /sd/a.b/x.
				if (endIndex <= startIndex) {
					newPath = originalPath.substring(0, startIndex + 1)
							+ newName;
				} else {
					// Otherwise the old extension, dot included, is kept. For example, /sd/pic.jpg
					// renamed to photo gives /sd/photo.jpg.
					newPath = originalPath.substring(0, startIndex + 1)
							+ newName
							+ originalPath
									.substring(endIndex, originalPath.length());
				}
			}
			LogUtil.log("FileRenameDialog", "重命名新路径：" + newPath);
			// renameTo reports failure by returning false rather than throwing, and either outcome
			// gets its own toast.
			if (file.renameTo(new File(newPath))) {
				ToastUtil.showToast(this.activity, R.string.rename_success);
			} else {
				ToastUtil.showToast(this.activity, R.string.rename_fail);
			}
			// The refresh runs after success or failure alike: the callback gets false, the edit
			// list is cleared, and the current device or sdcard directory is reloaded according to
			// the activity's mode.
			callback.onActionDone(false);
			fileBrowser.clearEdit();
			if (this.activity.getCurrentMode() == FileBrowser.STORAGE_DEVICE) {
				fileBrowser.loadDirectory(fileBrowser.getCurrentDevice(), FileBrowser.STORAGE_DEVICE);
			} else {
				fileBrowser.loadDirectory(fileBrowser.getCurrentSdcard(), FileBrowser.STORAGE_SDCARD);
			}
		}
	}
}
