package com.alterel.main.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.adapter.ExpandableImageAdapter;
import com.alterel.main.dialog.CompressHelpDialog;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.eventbus.StatusHolder;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.media.CameraPhotoScanner;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.DeviceInfo;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo compression: the camera and screenshot photos over 1 MiB (type 12), by bucket. The header
 * shows the selected size and the size expected after compression; the selection goes to the
 * scan's MediaCleaner, whose progress (StatusHolder) shows on the button.
 */
public class ActivityCompressImage extends DeepListActivity {

    /**
     * Compressed photos come out at about this part of their size, as CompressHelpDialog shows.
     */
    private static final float COMPRESS_RATIO = 0.22f;
    private static final int SPAN_COUNT = 4;

    ExpandableImageAdapter imageAdapter;
    private boolean compressing;

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        RecyclerView recyclerView = initDeepViews(contentView, R.string.deep_compress_photo, new CompressImageOffsetListener(this));
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        manager.setSpanSizeLookup(new CompressImageSpanLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        imageAdapter = new ExpandableImageAdapter(this, groups);
        imageAdapter.setListener(this);
        recyclerView.setAdapter(imageAdapter);

        startScan(new CameraPhotoScanner());
    }

    @Override
    void refreshList() {
        imageAdapter.refresh();
        imageAdapter.notifySizeChanged();
    }

    /**
     * The header shows the selected size instead, from onSizeChanged.
     */
    @Override
    void showTotal() {
    }

    @Override
    public void onSizeChanged(long size) {
        String before = DeviceInfo.formatSize(size);
        sizeView.setText(before);
        labelView.setText(getString(R.string.deep_compress_estimate, before,
                DeviceInfo.formatSize((long) (size * COMPRESS_RATIO))));
        ((TextView) collapsedTitle).setText(before);
        if (!compressing) {
            actionView.setEnabled(size > 0);
            actionView.setText(getString(R.string.deep_compress_selected, AppInfoHelper.countSelected(groups, false)));
        }
    }

    @Override
    void onSelectionAction(int count) {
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
            removeCleaned(scanResult.getItems());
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
}
