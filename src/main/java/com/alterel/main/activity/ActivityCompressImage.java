package com.alterel.main.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.ExpandableImageAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.dialog.CompressHelpDialog;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.eventbus.StatusHolder;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.media.CameraPhotoScanner;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.DeviceInfo2;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo compression: the camera and screenshot photos over 1 MiB (type 12), by bucket. The header
 * shows the selected size and the size expected after compression; the selection goes to the
 * scan's MediaCleaner, whose progress (StatusHolder) shows on the button.
 */
public class ActivityCompressImage extends BaseActivity implements ScanListener, SizeListener, View.OnClickListener {

    /**
     * Compressed photos come out at about this part of their size, as CompressHelpDialog shows.
     */
    private static final float COMPRESS_RATIO = 0.22f;
    private static final int SPAN_COUNT = 4;

    View expandedHeader;
    View collapsedTitle;
    View expandedTitle;
    ExpandableImageAdapter imageAdapter;
    final List groups = new ArrayList();
    private CameraPhotoScanner scanTask;
    private TextView sizeView;
    private TextView labelView;
    private TextView actionView;
    private View progressView;
    private View emptyView;
    private boolean compressing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_list;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, R.string.deep_compress_photo);
        expandedHeader = contentView.findViewById(R.id.deep_header);
        expandedTitle = contentView.findViewById(R.id.deep_header_content);
        collapsedTitle = contentView.findViewById(R.id.deep_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.deep_appbar)).addOnOffsetChangedListener(new CompressImageOffsetListener(this));
        sizeView = (TextView) contentView.findViewById(R.id.deep_header_size);
        sizeView.setText(R.string.deep_scanning);
        labelView = (TextView) contentView.findViewById(R.id.deep_header_label);
        progressView = contentView.findViewById(R.id.deep_progress);
        emptyView = contentView.findViewById(R.id.deep_empty);
        actionView = (TextView) contentView.findViewById(R.id.deep_action);
        actionView.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.deep_recycler);
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        manager.setSpanSizeLookup(new CompressImageSpanLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        imageAdapter = new ExpandableImageAdapter(this, groups);
        imageAdapter.setListener(this);
        recyclerView.setAdapter(imageAdapter);
        onSizeChanged(0);

        MainThreadBus.getInstance().register(this);
        scanTask = new CameraPhotoScanner();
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
    }

    @Override
    public void onSizeChanged(long size) {
        String before = DeviceInfo2.formatSize(size);
        sizeView.setText(before);
        labelView.setText(getString(R.string.deep_compress_estimate, before,
                DeviceInfo2.formatSize((long) (size * COMPRESS_RATIO))));
        ((TextView) collapsedTitle).setText(before);
        if (!compressing) {
            actionView.setEnabled(size > 0);
            actionView.setText(getString(R.string.deep_compress_selected, AppInfoHelper.countSelected(groups, false)));
        }
    }

    @Override
    public void onClick(View v) {
        if (AppInfoHelper.countSelected(groups, false) == 0) {
            ToastUtil.showToast(this, R.string.no_file);
            return;
        }
        scanTask.submitResult(new ArrayList(groups));
    }

    @Subscribe
    public void onCompressStart(LevelHolder levelHolder) {
        if (levelHolder.getLevel() == 12) {
            compressing = true;
            actionView.setEnabled(false);
            onCompressProgress(new StatusHolder(0));
        }
    }

    @Subscribe
    public void onCompressProgress(StatusHolder statusHolder) {
        actionView.setText(getString(R.string.deep_compressing, statusHolder.getStatus()));
    }

    @Subscribe
    public void onCompressEnd(ScanResult scanResult) {
        if (scanResult.getType() == 12) {
            compressing = false;
            // Compressed photos leave the list; the ones that failed stay selected for a retry.
            AppInfoHelper.removeAllInGroup(groups, scanResult.getItems());
            showList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.deep_menu_help, 0, R.string.deep_compress_help);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.deep_menu_help) {
            List<AppInfo> photos = new ArrayList<AppInfo>();
            AppInfoHelper.collectSelected(groups, photos, true);
            CompressHelpDialog.showCompressHelp(this, photos.isEmpty() ? null : photos.get(0));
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
