/*
 * Builds and shows an alert that describes one AppInfo entry as a file: its label, getUsageTime
 * formatted as a size, getInstallTime formatted as a date, and its path. Entries of type 3 get a
 * preview frame with a thumbnail, and a tap on the view opens the file through
 * OpenFileClickListener. Other types show the title instead. Cancel dismisses through
 * DismissClickListener. OK goes to BigFileDeleteClickListener, which can mark the entry selected
 * through the caller's listener.
 */
package com.alterel.main.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.view.SelectChangeListener;
import com.lb.library.DateUtils;
import com.lb.library.dialog.AlertBuilder;
import com.lb.library.dialog.AlertDialog;

public final class BigFileInfoDialog {
    public static void showBigFileInfo(Activity activity, AppInfo info, SelectChangeListener listener) {
        // A null info shows nothing and the method returns.
        if (info != null) {
            AlertBuilder builder = SystemUtil.createDefaultAlert(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_bigfile_info, null);
            TextView nameView = (TextView) view.findViewById(R.id.dialog_big_file_name);
            TextView sizeView = (TextView) view.findViewById(R.id.dialog_big_file_size);
            TextView timeView = (TextView) view.findViewById(R.id.dialog_big_file_time);
            TextView pathView = (TextView) view.findViewById(R.id.dialog_big_file_path);
            nameView.setText(info.getLabel());
            sizeView.setText(DeviceInfo.formatSize(info.getUsageTime()));
            timeView.setText(DateUtils.formatDate(info.getInstallTime()));
            pathView.setText(info.getPath());
            // The type 3 branch turns the video frame on and the title off, and the else branch
            // does the reverse. Both visibilities are therefore set on every call, whatever the
            // layout defaults are.
            if (info.getType() == 3) {
                view.findViewById(R.id.dialog_big_file_video_frame).setVisibility(View.VISIBLE);
                view.findViewById(R.id.dialog_big_file_title).setVisibility(View.GONE);
                view.findViewById(R.id.dialog_big_file_video_play);
                // The open listener sits on the whole inflated view, so a tap in the dialog body
                // that no child consumes opens the file.
                view.setOnClickListener(new OpenFileClickListener(activity, info));
                ImageView imageView = (ImageView) view.findViewById(R.id.dialog_big_file_video_image);
                ImageLoader.loadWithPlaceholder(imageView, info.getPath(), R.drawable.default_video_icon);
            }
            else {
                view.findViewById(R.id.dialog_big_file_video_frame).setVisibility(View.GONE);
                view.findViewById(R.id.dialog_big_file_title).setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.dialog_button_cancel).setOnClickListener(new DismissClickListener());
            view.findViewById(R.id.dialog_button_ok).setOnClickListener(new BigFileDeleteClickListener(info, listener));
            // The custom view must be attached to the builder before showAlert so that the alert
            // displays it.
            builder.customView = view;
            AlertDialog.showAlert(activity, builder);
        }
    }
}
