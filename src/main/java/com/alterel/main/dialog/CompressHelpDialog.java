/*
 * Shows a before-and-after alert for one file: two sizes, and two images loaded from the same path
 * at different target sizes. A null file is replaced by an empty AppInfo so the layout can still
 * be filled. The single button closes alerts through CompressHelpCloseListener.
 */
package com.alterel.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.SystemUtil;
import com.lb.library.dialog.AlertBuilder;
import com.lb.library.dialog.AlertDialog;

public final class CompressHelpDialog {
	public static void showCompressHelp(Activity activity, AppInfo file) {
		AlertBuilder builder = SystemUtil.createDefaultAlert(activity);
		if (file == null) file = new AppInfo();
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_compress_help, null);
		TextView beforeSizeView = (TextView) view.findViewById(R.id.dialog_compress_help_before_size);
		TextView afterSizeView = (TextView) view.findViewById(R.id.dialog_compress_help_after_size);
		beforeSizeView.setText(DeviceInfo.formatSize(file.getUsageTime()));
		// The after value is the getUsageTime value scaled by 0.22f and truncated to long. For
		// example, 1000 becomes (long) 220.0 = 220 before formatting.
		afterSizeView.setText(DeviceInfo.formatSize((long) (file.getUsageTime() * 0.22f)));
		ImageView beforeImage = (ImageView) view.findViewById(R.id.dialog_compress_help_before_image);
		ImageView afterImage = (ImageView) view.findViewById(R.id.dialog_compress_help_after_image);
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// The shorter screen side is the base size, so it does not depend on orientation. For
		// example, 1080x1920 gives 1080 for the before image, and the after image gets (int)
		// (0.47f * 1080) = 507.
		int size = Math.min(metrics.heightPixels, metrics.widthPixels);
		int newSize = (int) (0.47f * size);
		ImageLoader.loadWithDefaultPicture(beforeImage, file.getPath(), size);
		ImageLoader.loadWithDefaultPicture(afterImage, file.getPath(), newSize);
		view.findViewById(R.id.dialog_compress_help_button).setOnClickListener(new CompressHelpCloseListener());
		builder.customView = view;
		AlertDialog.showAlert(activity, builder);
	}
}
