/*
 * Serves as the home hub. initViews hands the memory button to a MainController and wires the five
 * feature tiles and the toolbar to onClick, which starts each feature screen or opens the side
 * drawer. The drawer's fragment calls openActivity, which closes the drawer and posts the start on
 * the main-thread handler. onDestroy clears that handler so no posted work outlives the screen.
 * The controller refreshes on every resume, and a granted camera request opens the device info
 * screen.
 */
package com.alterel.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alterel.main.activity.apps.LeftMenuFragment;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.AndroidUtil;

import alterel.phone.memory.booster.cleaner.R;

/**
 * The home screen: the memory button, the feature entries and the side menu.
 */
public class ActivityMain extends BaseActivity implements View.OnClickListener {

    /**
     * Permission list for the camera request tagged REQUEST_CAMERA, whose grant opens device info.
     */
    public static String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public static final int REQUEST_CAMERA = 0x3013;

    MainController mainController;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private DrawerLayout drawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        drawerLayout = contentView.findViewById(R.id.main_drawer);
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setup(this,
                getString(R.string.app_name), R.drawable.vector_menu, this);
        mainController = new MainController(this, contentView.findViewById(R.id.main_button));
        contentView.findViewById(R.id.main_button).setOnClickListener(new MainButtonClickListener(this));
        contentView.findViewById(R.id.main_boost).setOnClickListener(this);
        contentView.findViewById(R.id.main_cool).setOnClickListener(this);
        contentView.findViewById(R.id.main_battery).setOnClickListener(this);
        contentView.findViewById(R.id.main_manager).setOnClickListener(this);
        contentView.findViewById(R.id.main_junk).setOnClickListener(this);
        // Only on first creation: after a restore the fragment manager brings the menu fragment
        // back itself, and replacing it would add a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_left_menu, LeftMenuFragment.newInstance()).commit();
        }
        // Posted instead of run here, so it runs only after initViews has returned.
        handler.post(new MainAppInitRunnable(this));
        mainController.checkStorage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after initViews.
        mainController.refresh();
    }

    @Override
    protected void onDestroy() {
        // Drops pending runnables such as a queued activity start, so none runs after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_boost) {
            ActivityPhoneBoost.start(this);
        } else if (id == R.id.main_cool) {
            ActivityPhoneCooler.start(this);
        } else if (id == R.id.main_battery) {
            ActivityBatterySaver.start(this);
        } else if (id == R.id.main_manager) {
            startActivity(new Intent(this, ActivityAppManager.class));
        } else if (id == R.id.main_junk) {
            ActivityJunkFiles.start(this);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void openActivity(Class cls) {
        drawerLayout.closeDrawers();
        // The start is posted, so it runs after this call returns and the drawer has begun
        // closing.
        handler.post(new ActivityStartRunnable(this, cls));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant is checked; an empty result, as from an interrupted request, opens
        // nothing.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AndroidUtil.start(this, DeviceInfoActivity.class);
        }
    }
}
