/*
 * Lists apps for the blocker and toggles one per tap. NoDisturbSettingLoadTask fills appList,
 * which the adapter shows, and onItemClick flips the app's flag, writes or deletes its intercept
 * row to match, then redraws just that row.
 */
package com.alterel.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.NotificationSettingAdapter;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.model.AppInfo;
import com.alterel.main.view.CustomToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the apps whose notifications are intercepted: a tap on a row checks or unchecks it and
 * writes the intercept table at once.
 */
public final class ActivityNoDisturbSetting extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter; a tap's position indexes it directly.
     */
    final List appList = new ArrayList();
    NotificationSettingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_disturb_setting;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.no_disturb_toolbar)).setupToolbar(this, R.string.no_disturb_setting_title);
        ListView listView = (ListView) contentView.findViewById(R.id.no_disturb_list);
        adapter = new NotificationSettingAdapter(this, appList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        new NoDisturbSettingLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo app = (AppInfo) appList.get(position);
        app.setSelected(!app.isSelected());
        // The flag is flipped first, so true now means newly checked and is inserted, false is
        // removed.
        if (app.isSelected()) {
            DatabaseManager.getInstance().insertIntercept(app);
        } else {
            DatabaseManager.getInstance().removeIntercept(app);
        }
        // Rebinds only the tapped view instead of refreshing the whole list.
        adapter.bindView(view, position);
    }
}
