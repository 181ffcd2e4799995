package com.alterel.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.mode.executor.ThreadPools;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.storage.AppDataScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.SystemUtil;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;

import java.util.List;

/**
 * App reset: the apps holding more than 1 MB of cache and data. A row opens the app's system
 * settings, where its data can be cleared; on return the app is measured again and its row
 * updated, or dropped once it holds 1 MB or less.
 */
public class ActivityAppReset extends BaseActivity implements ScanListener {
    static final long MIN_RESET_SIZE = 1048576;

    /**
     * The app whose settings screen was opened, checked again in onResume.
     */
    AppInfo pendingResetApp;
    AppResetAdapter adapter;
    private AppDataScanTask scanTask;
    private View loadingView;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_reset;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        contentView.findViewById(R.id.app_reset_back).setOnClickListener(new BackClickListener(this));
        loadingView = contentView.findViewById(R.id.app_reset_loading);
        emptyView = (TextView) contentView.findViewById(R.id.app_reset_empty);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.app_reset_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppResetAdapter(this, getLayoutInflater());
        recyclerView.setAdapter(adapter);
        scanTask = new AppDataScanTask();
        scanTask.setListener(this);
        scanTask.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResetApp != null) {
            ThreadPools.getSmallPool().execute(new AppResetCheckRunnable(this, this, pendingResetApp));
            pendingResetApp = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (scanTask != null) {
            scanTask.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onStateChanged(int type) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int type, long size, int progress, String label) {
    }

    @Override
    public void onResult(int type, List list) {
        loadingView.setVisibility(View.GONE);
        adapter.setItems(list);
        updateEmptyView();
    }

    private void updateEmptyView() {
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Row tap: asks before opening the app's settings screen.
     */
    void showResetDialog(AppInfo item) {
        IosAlertBuilder builder = SystemUtil.createDefaultDialog(this);
        builder.title = item.getLabel();
        builder.message = getString(R.string.app_reset_message);
        builder.positiveButtonText = getString(R.string.cancel);
        builder.negativeButtonText = getString(R.string.confirm);
        builder.negativeButtonListener = new OpenAppSettingsListener(this, item);
        IosAlertDialog.showIosAlert(this, builder);
    }

    /**
     * The app measured smaller than its row says: the row shows the new size, or goes when the
     * app no longer holds more than 1 MB.
     */
    void updateResetApp(AppInfo item, long size) {
        List items = adapter.items;
        int index = items == null ? -1 : items.indexOf(item);
        if (index < 0) {
            return;
        }
        if (size > MIN_RESET_SIZE) {
            ((AppInfo) items.get(index)).setUsageTime(size);
            adapter.notifyItemChanged(index);
        } else {
            items.remove(index);
            adapter.notifyItemRemoved(index);
            updateEmptyView();
        }
    }
}
