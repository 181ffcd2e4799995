/*
 * Keeps the grid of blocked notifications current while the screen is in front. Each resume checks
 * notification access to show or hide the access bar, registers with ObserverHub and reloads
 * through NoDisturbLoadTask. onNotify reloads the same way, and onPause unregisters, so reloads
 * only start while the screen is visible. The access bar opens the system listener settings with a
 * guide over them, or toasts when no screen handles that action.
 */
package com.alterel.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.NotificationAdapter;
import com.alterel.main.mode.Listener;
import com.alterel.main.mode.ObserverHub;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's notification blocker: the notifications intercepted so far, newest first. The
 * list reloads when NotificationInterceptService stores one. A bar asks for notification access
 * while it is off, and the menu opens the app picker.
 */
public final class ActivityNoDisturb extends BaseActivity implements Listener, View.OnClickListener {

    /**
     * Checked with hasIntentHandler before use, since a device may have no screen for this action.
     */
    private static final String ACTION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    private static final int MENU_SETTINGS = 1;

    /**
     * Shared with the adapter, which reads this same list.
     */
    final List notificationList = new ArrayList();
    NotificationAdapter adapter;
    private View accessView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_disturb;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.no_disturb_toolbar)).setupToolbar(this, R.string.no_disturb_title);
        GridView gridView = (GridView) contentView.findViewById(R.id.no_disturb_list);
        // The empty view takes the grid's place whenever the adapter has no rows.
        gridView.setEmptyView(contentView.findViewById(R.id.no_disturb_empty));
        adapter = new NotificationAdapter(this, notificationList);
        gridView.setAdapter(adapter);
        accessView = contentView.findViewById(R.id.no_disturb_access);
        accessView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked each resume, so the bar hides once access is granted in settings and the user
        // comes back.
        accessView.setVisibility(SystemUtil.isNotificationListenerEnabled(this) ? View.GONE : View.VISIBLE);
        // Registration lasts from resume to pause, so onNotify only arrives while the screen is
        // visible.
        ObserverHub.getInstance().register(this);
        new NoDisturbLoadTask(this).execute();
    }

    @Override
    protected void onPause() {
        ObserverHub.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onNotify() {
        new NoDisturbLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        if (SystemUtil.hasIntentHandler(this, ACTION_LISTENER_SETTINGS)) {
            startActivity(new Intent(ACTION_LISTENER_SETTINGS));
            // The guide is started after the settings screen so that it appears on top of it.
            PermissionGuideActivity.show(this, 1);
        } else {
            ToastUtil.showToast(this, R.string.applock_permission_not);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SETTINGS, 0, R.string.no_disturb_setting_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SETTINGS) {
            startActivity(new Intent(this, ActivityNoDisturbSetting.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
