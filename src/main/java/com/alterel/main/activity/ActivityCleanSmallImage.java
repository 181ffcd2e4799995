package com.alterel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.ExpandableImageAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.media.SimilarPhotoScanner;
import com.alterel.main.mode.scan.media.SmallPhotoScanner;
import com.alterel.main.util.DeviceInfo2;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of photos by group, to delete: the small photos (type 13, by bucket) or the sets of
 * similar photos (type 15, where all but the first of each set come selected). Tapping a photo
 * opens the preview; the selection is deleted through the scan's cleaner after a confirm.
 */
public class ActivityCleanSmallImage extends BaseActivity implements ScanListener, SizeListener, View.OnClickListener {

    public static final int TYPE_SMALL = 13;
    public static final int TYPE_SIMILAR = 15;
    private static final String EXTRA_TYPE = "key_scan_type";
    private static final int SPAN_COUNT = 4;

    View expandedHeader;
    View collapsedTitle;
    View expandedTitle;
    Scanner imageCleaner;
    List selectedImages;
    ExpandableImageAdapter imageAdapter;
    final List groups = new ArrayList();
    private int type;
    private BaseScanTask scanTask;
    private TextView sizeView;
    private TextView actionView;
    private View progressView;
    private View emptyView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ActivityCleanSmallImage.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_list;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SMALL) == TYPE_SIMILAR ? TYPE_SIMILAR : TYPE_SMALL;
        scanTask = type == TYPE_SIMILAR ? new SimilarPhotoScanner() : new SmallPhotoScanner();
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this,
                type == TYPE_SIMILAR ? R.string.deep_similar_photo : R.string.deep_small_photo);
        expandedHeader = contentView.findViewById(R.id.deep_header);
        expandedTitle = contentView.findViewById(R.id.deep_header_content);
        collapsedTitle = contentView.findViewById(R.id.deep_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.deep_appbar)).addOnOffsetChangedListener(new CleanSmallImageOffsetListener(this));
        sizeView = (TextView) contentView.findViewById(R.id.deep_header_size);
        sizeView.setText(R.string.deep_scanning);
        ((TextView) contentView.findViewById(R.id.deep_header_label)).setText(R.string.deep_found);
        progressView = contentView.findViewById(R.id.deep_progress);
        emptyView = contentView.findViewById(R.id.deep_empty);
        actionView = (TextView) contentView.findViewById(R.id.deep_action);
        actionView.setOnClickListener(this);
        onSizeChanged(0);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.deep_recycler);
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        manager.setSpanSizeLookup(new CleanSmallImageSpanLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        imageAdapter = new ExpandableImageAdapter(this, groups);
        imageAdapter.setListener(this);
        recyclerView.setAdapter(imageAdapter);

        MainThreadBus.getInstance().register(this);
        imageCleaner = scanTask.getHandler();
        ((BaseScanner) imageCleaner).enableToast();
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
        groups.clear();
        if (results != null) {
            groups.addAll(results);
        }
        progressView.setVisibility(View.GONE);
        showList();
    }

    private void showList() {
        imageAdapter.refresh();
        imageAdapter.notifySizeChanged();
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
        selectedImages = new ArrayList(groups);
        ActivityBigfile.showDeleteConfirm(this, count, new CleanSmallImageConfirmListener(this));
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
            AppInfoHelper.removeAllInGroup(groups, scanResult.getItems());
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
