/*
 * Tells the compress image grid that items of view type 1 span the whole row and all others fill
 * one column. It asks the activity's adapter for the type at each position.
 */
package com.alterel.main.activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 *
 * 压缩图片列表的跨度查询
 */
final class CompressImageSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ActivityCompressImage activity;
    final GridLayoutManager manager;

    CompressImageSpanLookup(ActivityCompressImage activity,
                            GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        return activity.imageAdapter.getItemViewType(position) == 1 ? manager.getSpanCount() : 1;
    }
}
