package com.alterel.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.animation.ListExitAnimator;
import com.alterel.main.activity.animation.RocketPanel;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.PhoneBoostAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.util.DeviceInfo2;
import com.alterel.main.util.SpeedTimer;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.AnimationListenerAdapter;
import com.lb.library.CollectionUtils;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Phone boost: lists the running apps (type 1 process scan), stops the selected ones through the
 * scan's ProcessCleaner, launches the rocket and then shows the result with the freed memory.
 */
public class ActivityPhoneBoost extends BaseActivity implements ScanListener, SizeListener,
        View.OnClickListener {

    private ScanTask scanTask;
    private PhoneBoostAdapter adapter;
    private RecyclerView recyclerView;
    private TextView sizeText;
    private TextView countText;
    private View loadingView;
    private View emptyView;
    private View boostButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPhoneBoost.class);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Type 0 opens the memory whitelist, whose apps the process scan leaves out.
        menu.add(R.string.whitelist_process_title).setIntent(new Intent(this, WhitelistActivity.class).putExtra("type", 0));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout))
                .setupToolbar(this, R.string.home_accelerator);
        sizeText = (TextView) contentView.findViewById(R.id.process_list_size);
        countText = (TextView) contentView.findViewById(R.id.process_list_count);
        loadingView = contentView.findViewById(R.id.process_list_loading);
        emptyView = contentView.findViewById(R.id.process_list_empty);
        boostButton = contentView.findViewById(R.id.process_list_button);
        ((TextView) boostButton).setText(R.string.boost_action);
        boostButton.setOnClickListener(this);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.process_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhoneBoostAdapter(getLayoutInflater());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        scanTask = ProcessScanTask.create();
        scanTask.setListener(this);
        scanTask.start();
    }

    @Override
    public void onStateChanged(int type) {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        boostButton.setEnabled(false);
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
        // While scanning, the header counts up the memory found so far.
        sizeText.setText(DeviceInfo2.formatSize(currentSize));
    }

    @Override
    public void onResult(int type, List results) {
        loadingView.setVisibility(View.GONE);
        adapter.setItems(results);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        countText.setText(getString(R.string.process_list_count, CollectionUtils.size(results)));
        onSizeChanged(AppInfoHelper.sumSize(results, false));
    }

    @Override
    public void onSizeChanged(long size) {
        sizeText.setText(DeviceInfo2.formatSize(size));
        boostButton.setEnabled(AppInfoHelper.countSelected(adapter.getItems(), false) > 0);
    }

    @Override
    public void onClick(View v) {
        List items = adapter.getItems();
        if (AppInfoHelper.countSelected(items, false) == 0) {
            ToastUtils.show(this, R.string.process_list_select);
            return;
        }
        boostButton.setEnabled(false);
        final String message = getString(R.string.speed_free_memory,
                DeviceInfo2.formatSize(AppInfoHelper.sumSize(items, false)));
        // The scan's handler is the ProcessCleaner: it stops the selected apps on a pool thread.
        scanTask.submitResult(items);
        SpeedTimer.recordSpeedTime();
        ListExitAnimator.animateListOut(recyclerView, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                new RocketPanel().show(ActivityPhoneBoost.this, new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ActivityCleanComplete.start(ActivityPhoneBoost.this, R.string.home_accelerator, 0, message);
                        finish();
                    }
                });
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
