package com.alterel.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.animation.CoolingScanPanel;
import com.alterel.main.activity.animation.ListExitAnimator;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.PhoneBoostAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.AnimationListenerAdapter;
import com.lb.library.CollectionUtils;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Phone cooler: the cooling overlay plays while the running apps are scanned (type 1), then the
 * apps heating the CPU are listed; cooling stops the selected ones through the scan's
 * ProcessCleaner and shows the result.
 */
public class ActivityPhoneCooler extends BaseActivity implements ScanListener, SizeListener,
        View.OnClickListener {

    private ScanTask scanTask;
    private CoolingScanPanel scanPanel;
    private PhoneBoostAdapter adapter;
    private RecyclerView recyclerView;
    private TextView countText;
    private View loadingView;
    private View emptyView;
    private View coolButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPhoneCooler.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_list;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout))
                .setupToolbar(this, R.string.home_cooling);
        TextView temperatureText = (TextView) contentView.findViewById(R.id.process_list_size);
        // 0 means the sensor could not be read: the header then shows no temperature.
        int temperature = DeviceInfo.getCpuTemperature();
        if (temperature > 0) {
            temperatureText.setText(getString(R.string.cooler_temperature, temperature));
        }
        countText = (TextView) contentView.findViewById(R.id.process_list_count);
        loadingView = contentView.findViewById(R.id.process_list_loading);
        emptyView = contentView.findViewById(R.id.process_list_empty);
        coolButton = contentView.findViewById(R.id.process_list_button);
        ((TextView) coolButton).setText(R.string.cooler_action);
        coolButton.setOnClickListener(this);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.process_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneBoostAdapter(getLayoutInflater());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        scanPanel = new CoolingScanPanel(this);
        scanPanel.show();
        scanTask = ProcessScanTask.create();
        scanTask.setListener(this);
        scanTask.start();
    }

    @Override
    public void onStateChanged(int type) {
        emptyView.setVisibility(View.GONE);
        coolButton.setEnabled(false);
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
    }

    @Override
    public void onResult(int type, List results) {
        scanPanel.hide(null);
        loadingView.setVisibility(View.GONE);
        adapter.setItems(results);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        countText.setText(getString(R.string.process_list_count, CollectionUtils.size(results)));
        onSizeChanged(0);
    }

    @Override
    public void onSizeChanged(long size) {
        coolButton.setEnabled(AppInfoHelper.countSelected(adapter.getItems(), false) > 0);
    }

    @Override
    public void onClick(View v) {
        List items = adapter.getItems();
        final int count = AppInfoHelper.countSelected(items, false);
        if (count == 0) {
            ToastUtils.show(this, R.string.process_list_select);
            return;
        }
        coolButton.setEnabled(false);
        // The scan's handler is the ProcessCleaner: it stops the selected apps on a pool thread.
        scanTask.submitResult(items);
        AppPrefs.getInstance().setCoolingTime(System.currentTimeMillis());
        ListExitAnimator.animateListOut(recyclerView, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ActivityCleanComplete.start(ActivityPhoneCooler.this, R.string.home_cooling, 1,
                        getString(R.string.cooler_complete, count));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (scanTask != null && scanTask.isRunning()) {
            scanTask.stop();
        }
        super.onDestroy();
    }
}
