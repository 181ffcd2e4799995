package com.alterel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.adapter.JunkFileAdapter;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.audio.AudioScanTask;
import com.alterel.main.mode.scan.bigfile.BigFileScanner;
import com.alterel.main.mode.scan.download.DownloadScanner;
import com.alterel.main.mode.scan.video.VideoScanTask;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * File clean of one kind of file, chosen by the scan type in the intent: music (5), video (6),
 * documents (7) or downloads (8). The selected files are deleted through the scan's cleaner.
 */
public class ActivityFileClean extends DeepListActivity {

    public static final int TYPE_MUSIC = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_DOCUMENT = 7;
    public static final int TYPE_DOWNLOAD = 8;
    private static final String EXTRA_TYPE = "key_scan_type";

    View expandedContent;
    Scanner scanner;
    List selectedItems;
    /**
     * The files of this screen: a flat list, not groups.
     */
    final List items = groups;
    JunkFileAdapter adapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ActivityFileClean.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MUSIC);
        int titleRes;
        BaseScanTask task;
        if (type == TYPE_VIDEO) {
            task = new VideoScanTask();
            titleRes = R.string.video;
        } else if (type == TYPE_DOCUMENT) {
            task = new BigFileScanner();
            titleRes = R.string.document;
        } else if (type == TYPE_DOWNLOAD) {
            task = new DownloadScanner();
            titleRes = R.string.deep_download;
        } else {
            type = TYPE_MUSIC;
            task = new AudioScanTask();
            titleRes = R.string.audio;
        }
        RecyclerView recyclerView = initDeepViews(contentView, titleRes, new FileCleanOffsetListener(this));
        expandedContent = expandedTitle;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkFileAdapter(this, items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        scanner = toastingCleaner(task);
        startScan(task);
    }

    @Override
    void refreshList() {
        adapter.notifyDataSetChanged();
        adapter.reportSize();
    }

    @Override
    void onSelectionAction(int count) {
        selectedItems = new ArrayList(items);
        showDeleteConfirm(count, new FileCleanDeleteListener(this));
    }

    @Subscribe
    public void onCleanStart(LevelHolder levelHolder) {
        cleanStarted(levelHolder);
    }

    @Subscribe
    public void onCleanEnd(ScanResult scanResult) {
        cleanEnded(scanResult);
    }

    @Override
    void removeCleaned(List cleaned) {
        AppInfoHelper.removeAll(items, cleaned);
    }
}
