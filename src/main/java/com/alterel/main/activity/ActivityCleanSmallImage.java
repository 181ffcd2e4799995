package com.alterel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.adapter.ExpandableImageAdapter;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.media.SimilarPhotoScanner;
import com.alterel.main.mode.scan.media.SmallPhotoScanner;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of photos by group, to delete: the small photos (type 13, by bucket) or the sets of
 * similar photos (type 15, where all but the first of each set come selected). Tapping a photo
 * opens the preview; the selection is deleted through the scan's cleaner after a confirm.
 */
public class ActivityCleanSmallImage extends DeepListActivity {

    public static final int TYPE_SMALL = 13;
    public static final int TYPE_SIMILAR = 15;
    private static final String EXTRA_TYPE = "key_scan_type";
    private static final int SPAN_COUNT = 4;

    Scanner imageCleaner;
    List selectedImages;
    ExpandableImageAdapter imageAdapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ActivityCleanSmallImage.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SMALL) == TYPE_SIMILAR ? TYPE_SIMILAR : TYPE_SMALL;
        BaseScanTask task = type == TYPE_SIMILAR ? new SimilarPhotoScanner() : new SmallPhotoScanner();
        RecyclerView recyclerView = initDeepViews(contentView,
                type == TYPE_SIMILAR ? R.string.deep_similar_photo : R.string.deep_small_photo,
                new CleanSmallImageOffsetListener(this));
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        manager.setSpanSizeLookup(new CleanSmallImageSpanLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        imageAdapter = new ExpandableImageAdapter(this, groups);
        imageAdapter.setListener(this);
        recyclerView.setAdapter(imageAdapter);

        imageCleaner = toastingCleaner(task);
        startScan(task);
    }

    @Override
    void refreshList() {
        imageAdapter.refresh();
        imageAdapter.notifySizeChanged();
    }

    @Override
    void onSelectionAction(int count) {
        selectedImages = new ArrayList(groups);
        showDeleteConfirm(count, new CleanSmallImageConfirmListener(this));
    }

    @Subscribe
    public void onCleanStart(LevelHolder levelHolder) {
        cleanStarted(levelHolder);
    }

    @Subscribe
    public void onCleanEnd(ScanResult scanResult) {
        cleanEnded(scanResult);
    }
}
