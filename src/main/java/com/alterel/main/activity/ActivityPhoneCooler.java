/*
 * Fills ProcessListActivity's hooks for the cooler: titles, a PhoneBoostAdapter, a header with the
 * CPU temperature and the app count, and a process scan. A CoolingScanPanel is shown from
 * initHeader until onResult hides it and fills the list, and scan progress is ignored. The button
 * follows the selection count. A tap saves the cooling time, cleans the selection and opens the
 * result screen with the number of apps.
 */
package com.alterel.main.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.animation.CoolingScanPanel;
import com.alterel.main.adapter.PhoneBoostAdapter;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.DeviceInfo;
import com.lb.library.AnimationListenerAdapter;
import com.lb.library.CollectionUtils;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Phone cooler: the cooling overlay plays while the running apps are scanned (type 1), then the
 * apps heating the CPU are listed; cooling stops the selected ones through the scan's
 * ProcessCleaner and shows the result.
 */
public class ActivityPhoneCooler extends ProcessListActivity {

    private CoolingScanPanel scanPanel;
    private PhoneBoostAdapter adapter;
    private TextView countText;

    public static void start(Context context) {
        start(context, ActivityPhoneCooler.class);
    }

    @Override
    protected int getTitleId() {
        return R.string.home_cooling;
    }

    @Override
    protected int getActionId() {
        return R.string.cooler_action;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new PhoneBoostAdapter(getLayoutInflater());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected void initHeader(View contentView) {
        TextView temperatureText = (TextView) contentView.findViewById(R.id.process_list_size);
        // 0 means the sensor could not be read: the header then shows no temperature.
        int temperature = DeviceInfo.getCpuTemperature();
        if (temperature > 0) {
            temperatureText.setText(getString(R.string.cooler_temperature, temperature));
        }
        countText = (TextView) contentView.findViewById(R.id.process_list_count);
        scanPanel = new CoolingScanPanel(this);
        scanPanel.show();
    }

    @Override
    protected ScanTask createScanTask() {
        return ProcessScanTask.create();
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
    }

    @Override
    public void onResult(int type, List results) {
        // Hidden with no end listener, since the list is filled right away.
        scanPanel.hide(null);
        adapter.setItems(results);
        showResult();
        countText.setText(getString(R.string.process_list_count, CollectionUtils.size(results)));
        // The cooler tracks counts, not sizes, so 0 is passed only to set the button from the
        // selection.
        onSizeChanged(0);
    }

    @Override
    public void onSizeChanged(long size) {
        actionButton.setEnabled(AppInfoHelper.countSelected(adapter.getItems(), false) > 0);
    }

    @Override
    public void onClick(View v) {
        List items = adapter.getItems();
        // Captured as final so the result text names how many apps were selected at the tap; 3
        // selected gives the cooler_complete message with 3.
        final int count = AppInfoHelper.countSelected(items, false);
        if (count == 0) {
            ToastUtils.show(this, R.string.process_list_select);
            return;
        }
        // Saved as epoch milliseconds at the moment of the tap, before cleaning begins.
        AppPrefs.getInstance().setCoolingTime(System.currentTimeMillis());
        cleanSelected(items, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ActivityCleanComplete.start(ActivityPhoneCooler.this, R.string.home_cooling, 1,
                        getString(R.string.cooler_complete, count));
                // finish() follows the start so the result screen replaces this one.
                finish();
            }
        });
    }
}
