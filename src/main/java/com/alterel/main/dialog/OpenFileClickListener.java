/*
 * Opens an AppInfo's path in an external viewer with an ACTION_VIEW intent, typed by the MIME type
 * that MimeTypes derives from the path.
 */
package com.alterel.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.file.MimeTypes;
import com.alterel.main.util.FileUtils;
import com.alterel.main.util.ToastUtil;
import com.lb.library.SdkVersion;

final class OpenFileClickListener implements View.OnClickListener {
	final AppInfo file;
	final Activity activity;

	OpenFileClickListener(Activity activity, AppInfo file) {
		this.activity = activity;
		this.file = file;
	}
	
	@Override
	public final void onClick(View view) {
		Context context = activity;
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String mimeType = MimeTypes.getMimeType(file.getPath()).mimeType;
			intent.setDataAndType(FileUtils.getUriForPath(context, file.getPath()), mimeType);
			// On Android N and later, the read and write URI permission flags let the viewer open
			// the URI built by FileUtils.getUriForPath.
			if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			context.startActivity(intent);
		}
		catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(context, R.string.open_file_failed);
		}
	}
}
