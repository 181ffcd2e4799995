package com.alterel.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.JunkGroupAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.dialog.BigFileWarningDialog;
import com.alterel.main.dialog.FileScanDialog;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.largefile.LargeFileScanTask;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.DeviceInfo2;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Big files: the files over 10 MB (type 14, LargeFileScanTask) grouped by video, audio, image and
 * other. The selection is deleted through the scan's cleaner after a confirm; the filter menu opens
 * FileScanDialog and scans again with the new filter.
 */
public class ActivityBigfile extends BaseActivity implements ScanListener, SizeListener, View.OnClickListener {

    View expandedHeader;
    View collapsedTitle;
    View expandedTitle;
    Scanner fileCleaner;
    List selectedFiles;
    final List groups = new ArrayList();
    JunkGroupAdapter adapter;
    private LargeFileScanTask scanTask;
    private TextView sizeView;
    private TextView actionView;
    private View progressView;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_list;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, R.string.deep_big_file);
        expandedHeader = contentView.findViewById(R.id.deep_header);
        expandedTitle = contentView.findViewById(R.id.deep_header_content);
        collapsedTitle = contentView.findViewById(R.id.deep_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.deep_appbar)).addOnOffsetChangedListener(new BigfileOffsetListener(this));
        sizeView = (TextView) contentView.findViewById(R.id.deep_header_size);
        ((TextView) contentView.findViewById(R.id.deep_header_label)).setText(R.string.deep_found);
        progressView = contentView.findViewById(R.id.deep_progress);
        emptyView = contentView.findViewById(R.id.deep_empty);
        actionView = (TextView) contentView.findViewById(R.id.deep_action);
        actionView.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.deep_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkGroupAdapter(this, groups);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        MainThreadBus.getInstance().register(this);
        if (!AppPrefs.getInstance().isBigfileHint()) {
            BigFileWarningDialog.showBigFileWarning(this);
        }
        startScan();
    }

    final void startScan() {
        if (scanTask != null) {
            scanTask.stop();
        }
        scanTask = new LargeFileScanTask();
        fileCleaner = scanTask.getHandler();
        ((BaseScanner) fileCleaner).enableToast();
        scanTask.setListener(this);
        groups.clear();
        adapter.refresh();
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        sizeView.setText(R.string.deep_scanning);
        onSizeChanged(0);
        scanTask.start();
    }

    @Override
    public void onStateChanged(int type) {
    }

    @Override
    public void onProgress(int type, long currentSize, int cleanedCount, String currentPath) {
    }

    @Override
    public void onResult(int type, List results) {
        groups.clear();
        if (results != null) {
            groups.addAll(results);
        }
        for (Object group : groups) {
            ((AppInfoGroup) group).setExpanded(true);
        }
        progressView.setVisibility(View.GONE);
        showList();
    }

    private void showList() {
        adapter.refresh();
        adapter.updateSize();
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        String total = DeviceInfo2.formatSize(AppInfoHelper.sumSize(groups, true));
        sizeView.setText(total);
        ((TextView) collapsedTitle).setText(total);
    }

    @Override
    public void onSizeChanged(long size) {
        actionView.setEnabled(size > 0);
        actionView.setText(getString(R.string.deep_delete_selected, DeviceInfo2.formatSize(size)));
    }

    @Override
    public void onClick(View v) {
        int count = AppInfoHelper.countSelected(groups, false);
        if (count == 0) {
            ToastUtil.showToast(this, R.string.no_file);
            return;
        }
        selectedFiles = new ArrayList(groups);
        showDeleteConfirm(this, count, new BigfileConfirmListener(this));
    }

    /**
     * The confirm of the deep clean screens: the delete button runs the given listener, which
     * dismisses the dialog and hands the selection to the cleaner.
     */
    static void showDeleteConfirm(Activity activity, int count, DialogInterface.OnClickListener listener) {
        IosAlertBuilder builder = SystemUtil.createDefaultDialog(activity);
        builder.title = activity.getString(R.string.deep_delete_title);
        builder.message = activity.getString(R.string.deep_delete_message, count);
        builder.positiveButtonText = activity.getString(R.string.deep_cancel);
        builder.negativeButtonText = activity.getString(R.string.delete1);
        builder.negativeTextColor = activity.getResources().getColor(R.color.red);
        builder.negativeButtonListener = listener;
        IosAlertDialog.show3(activity, builder);
    }

    @Subscribe
    public void onCleanStart(LevelHolder levelHolder) {
        if (levelHolder.getLevel() == 14) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onCleanEnd(ScanResult scanResult) {
        if (scanResult.getType() == 14) {
            progressView.setVisibility(View.GONE);
            AppInfoHelper.removeAllInGroup(groups, scanResult.getItems());
            showList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.deep_menu_filter, 0, R.string.deep_filter);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.deep_menu_filter) {
            FileScanDialog dialog = new FileScanDialog(this);
            dialog.setConfirmAction(new BigfileRescanRunnable(this));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        MainThreadBus.getInstance().unregister(this);
        if (scanTask != null) {
            scanTask.stop();
        }
        super.onDestroy();
    }
}
