/*
 * Implements the main screen's side menu. onViewCreated registers this fragment as the click
 * listener on seven rows, and onClick routes each row by id. Most rows go through openActivity
 * after casting the host to ActivityMain, so the menu must be hosted there or the cast throws. The
 * device info row starts its screen only once camera permissions are held and otherwise asks for
 * them. The share row sends plain text through a chooser.
 */
package com.alterel.main.activity.apps;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityDeepClean;
import com.alterel.main.activity.ActivityMain;
import com.alterel.main.activity.ActivityNoDisturb;
import com.alterel.main.activity.DeviceInfoActivity;
import com.alterel.main.activity.FileActivity;
import com.alterel.main.activity.LockAppActivity;
import com.alterel.main.activity.SettingsActivity;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.util.SystemUtil;
import com.lb.library.AndroidUtil;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.permission.PermissionUtil;
import com.lb.library.permission.RequestBuilder;

public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {

    public static LeftMenuFragment newInstance() {
        return new LeftMenuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_menu;
    }

    @Override
    protected void onViewCreated(View view, LayoutInflater inflater) {
        view.findViewById(R.id.menu_app_lock).setOnClickListener(this);
        view.findViewById(R.id.menu_file_manager).setOnClickListener(this);
        view.findViewById(R.id.menu_no_disturb).setOnClickListener(this);
        view.findViewById(R.id.menu_advanced).setOnClickListener(this);
        view.findViewById(R.id.menu_device_info).setOnClickListener(this);
        view.findViewById(R.id.menu_setting).setOnClickListener(this);
        view.findViewById(R.id.menu_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_app_lock:
                ((ActivityMain) activity).openActivity(LockAppActivity.class);
                break;
            case R.id.menu_file_manager:
                ((ActivityMain) activity).openActivity(FileActivity.class);
                break;
            case R.id.menu_no_disturb:
                ((ActivityMain) activity).openActivity(ActivityNoDisturb.class);
                break;
            case R.id.menu_advanced:
                ((ActivityMain) activity).openActivity(ActivityDeepClean.class);
                break;
            case R.id.menu_share:
                shareClick();
                break;
            case R.id.menu_setting:
                ((ActivityMain) activity).openActivity(SettingsActivity.class);
                break;
            case R.id.menu_device_info:
                // When hasPermissions reports the camera permissions missing, this tap does not
                // open the screen. It only issues a request tagged with
                // ActivityMain.REQUEST_CAMERA, which is the code its result comes back under.
                final ActivityMain mainActivity = (ActivityMain) activity;
                if (!PermissionUtil.hasPermissions(mainActivity, ActivityMain.CAMERA_PERMISSIONS)) {
                    // The default dialog, with its message replaced by the camera permission text,
                    // serves as the rationale shown with the request.
                    IosAlertBuilder builder = SystemUtil.createDefaultDialog(mainActivity);
                    builder.message = mainActivity.getString(R.string.camera_permission_ask);
                    PermissionUtil.request(new RequestBuilder(mainActivity, ActivityMain.REQUEST_CAMERA, ActivityMain.CAMERA_PERMISSIONS)
                            .setRationaleDialog(builder).build());
                } else {
                    AndroidUtil.start(mainActivity, DeviceInfoActivity.class);
                }
                break;
        }
    }


    /**
     * Builds a subject from left_share and a body made of share_message followed by a store
     * address that ends in this app's package name, so the address follows whatever package the
     * app is built under.
     */
    private void shareClick() {
        try {
            Context context = activity;
            String sharetitle = context.getResources().getString(
                    R.string.left_share);
            String content = context.getResources().getString(
                    R.string.share_message)
                    + "https://play.google.com/store/apps/details?id="
                    + context.getPackageName();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, sharetitle);
            share.putExtra(Intent.EXTRA_TEXT, content);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even from a context that is not an
            // activity.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(share, sharetitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
