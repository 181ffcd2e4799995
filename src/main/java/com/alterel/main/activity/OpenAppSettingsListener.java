/*
 * Dialog confirm handler that opens the system app details screen for one app and records that app
 * on the reset activity as pending. If the screen cannot be opened, it shows a toast.
 */
package com.alterel.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.lb.library.ToastUtils;

/**
 *
 * App打开监听
 */
final class OpenAppSettingsListener implements android.content.DialogInterface.OnClickListener {
    final AppInfo item;
    final ActivityAppReset activity;

    /**
     * 传入进来，整一个AppReset、AppInfo对象
     */
    OpenAppSettingsListener(ActivityAppReset activity, AppInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 取消dialog
        dialog.dismiss();
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data URI takes the form package:<name>, which the application details settings
            // action expects.
            intent.setData(Uri.parse((new StringBuilder()).append("package:").
                    append(item.getPackageName()).toString()));
            // 直接启动
            activity.startActivity(intent);
            // Set only after startActivity returns, so a failed launch leaves the pending app
            // unchanged.
            activity.pendingResetApp = item; // 设置该对象
        } catch (Exception e) { // 直接Toast提示文字
            ToastUtils.show(activity, R.string.open_permission_failed);
        }
    }
}
