package com.alterel.main.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.cq;

/**
 *
 * 压缩图片列表的跨度查询
 */
final class CompressImageSpanLookup extends cq {
    /**
     * Item view type 1 spans all columns. Every other type takes a single cell.
     */
    final ActivityCompressImage activity;
    final GridLayoutManager manager;

    CompressImageSpanLookup(ActivityCompressImage activitycompressimage,
                            GridLayoutManager gridlayoutmanager) {
        super();
        activity = activitycompressimage;
        manager = gridlayoutmanager;
    }

    @Override
    public final int a(int i) {
        return activity.imageAdapter.b(i) == 1 ? manager.d() : 1;
    }
}
