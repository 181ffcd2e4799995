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

import com.alterel.main.activity.animation.ListExitAnimator;
import com.alterel.main.activity.animation.PowerScanPanel;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.BatteryAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.privacy.PrivacyScanTask;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.AnimationListenerAdapter;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Battery saver: the power overlay counts up while the battery-drain scan (type 17) runs, then the
 * apps are listed with their share of the drain; saving stops the selected ones through the scan's
 * ProcessCleaner and shows the result.
 */
public class ActivityBatterySaver extends BaseActivity implements ScanListener, SizeListener,
        View.OnClickListener {

    private ScanTask scanTask;
    private PowerScanPanel scanPanel;
    private BatteryAdapter adapter;
    private RecyclerView recyclerView;
    private TextView selectedText;
    private View loadingView;
    private View emptyView;
    private View saveButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityBatterySaver.class);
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
                .setupToolbar(this, R.string.home_powersaving);
        selectedText = (TextView) contentView.findViewById(R.id.process_list_size);
        ((TextView) contentView.findViewById(R.id.process_list_count)).setText(R.string.saver_count);
        loadingView = contentView.findViewById(R.id.process_list_loading);
        emptyView = contentView.findViewById(R.id.process_list_empty);
        saveButton = contentView.findViewById(R.id.process_list_button);
        ((TextView) saveButton).setText(R.string.saver_action);
        saveButton.setOnClickListener(this);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.process_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatteryAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        scanPanel = new PowerScanPanel(this);
        scanPanel.show();
        scanTask = new PrivacyScanTask();
        scanTask.setListener(this);
        scanTask.start();
    }

    @Override
    public void onStateChanged(int type) {
        emptyView.setVisibility(View.GONE);
        saveButton.setEnabled(false);
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
        scanPanel.updatePercent(progress);
    }

    @Override
    public void onResult(int type, List results) {
        scanPanel.hide();
        loadingView.setVisibility(View.GONE);
        adapter.setItems(results);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        onSizeChanged(0);
    }

    /**
     * The header shows how many apps are selected; the size the adapter reports is not used.
     */
    @Override
    public void onSizeChanged(long size) {
        long selected = adapter.getTotalSize();
        selectedText.setText(String.valueOf(selected));
        saveButton.setEnabled(selected > 0);
    }

    @Override
    public void onClick(View v) {
        List items = adapter.getItems();
        final int count = (int) adapter.getTotalSize();
        if (count == 0) {
            ToastUtils.show(this, R.string.process_list_select);
            return;
        }
        saveButton.setEnabled(false);
        // The scan's handler is the ProcessCleaner: it stops the selected apps on a pool thread.
        scanTask.submitResult(items);
        AppPrefs.getInstance().setPowerTime(System.currentTimeMillis());
        ListExitAnimator.animateListOut(recyclerView, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ActivityCleanComplete.start(ActivityBatterySaver.this, R.string.home_powersaving, 2,
                        getString(R.string.saver_complete, count));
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
