package com.alterel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.JunkFileAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.audio.AudioScanTask;
import com.alterel.main.mode.scan.bigfile.BigFileScanner;
import com.alterel.main.mode.scan.download.DownloadScanner;
import com.alterel.main.mode.scan.video.ScanTaskTypeLA;
import com.alterel.main.util.DeviceInfo2;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * File clean of one kind of file, chosen by the scan type in the intent: music (5), video (6),
 * documents (7) or downloads (8). The selected files are deleted through the scan's cleaner.
 */
public class ActivityFileClean extends BaseActivity implements ScanListener, SizeListener, View.OnClickListener {

    public static final int TYPE_MUSIC = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_DOCUMENT = 7;
    public static final int TYPE_DOWNLOAD = 8;
    private static final String EXTRA_TYPE = "key_scan_type";

    View expandedHeader;
    View collapsedTitle;
    View expandedContent;
    Scanner scanner;
    List selectedItems;
    final List items = new ArrayList();
    JunkFileAdapter adapter;
    private int type;
    private BaseScanTask scanTask;
    private TextView sizeView;
    private TextView actionView;
    private View progressView;
    private View emptyView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ActivityFileClean.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_list;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MUSIC);
        int titleRes;
        if (type == TYPE_VIDEO) {
            scanTask = new ScanTaskTypeLA();
            titleRes = R.string.video;
        } else if (type == TYPE_DOCUMENT) {
            scanTask = new BigFileScanner();
            titleRes = R.string.document;
        } else if (type == TYPE_DOWNLOAD) {
            scanTask = new DownloadScanner();
            titleRes = R.string.deep_download;
        } else {
            type = TYPE_MUSIC;
            scanTask = new AudioScanTask();
            titleRes = R.string.audio;
        }
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, titleRes);
        expandedHeader = contentView.findViewById(R.id.deep_header);
        expandedContent = contentView.findViewById(R.id.deep_header_content);
        collapsedTitle = contentView.findViewById(R.id.deep_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.deep_appbar)).addOnOffsetChangedListener(new FileCleanOffsetListener(this));
        sizeView = (TextView) contentView.findViewById(R.id.deep_header_size);
        sizeView.setText(R.string.deep_scanning);
        ((TextView) contentView.findViewById(R.id.deep_header_label)).setText(R.string.deep_found);
        progressView = contentView.findViewById(R.id.deep_progress);
        emptyView = contentView.findViewById(R.id.deep_empty);
        actionView = (TextView) contentView.findViewById(R.id.deep_action);
        actionView.setOnClickListener(this);
        onSizeChanged(0);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.deep_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkFileAdapter(this, items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        MainThreadBus.getInstance().register(this);
        scanner = scanTask.getHandler();
        ((BaseScanner) scanner).enableToast();
        scanTask.setListener(this);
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
        items.clear();
        if (results != null) {
            items.addAll(results);
        }
        progressView.setVisibility(View.GONE);
        showList();
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        adapter.reportSize();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        String total = DeviceInfo2.formatSize(AppInfoHelper.sumSize(items, true));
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
        int count = AppInfoHelper.countSelected(items, false);
        if (count == 0) {
            ToastUtil.showToast(this, R.string.no_file);
            return;
        }
        selectedItems = new ArrayList(items);
        ActivityBigfile.showDeleteConfirm(this, count, new FileCleanDeleteListener(this));
    }

    @Subscribe
    public void onCleanStart(LevelHolder levelHolder) {
        if (levelHolder.getLevel() == type) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onCleanEnd(ScanResult scanResult) {
        if (scanResult.getType() == type) {
            progressView.setVisibility(View.GONE);
            AppInfoHelper.removeAll2(items, scanResult.getItems());
            showList();
        }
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
