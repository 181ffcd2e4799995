/*
 * Gives rows of view type 1 the full width of the small image grid, while every other type takes a
 * single cell.
 */
package com.alterel.main.activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 *
 * 清理少图查询
 */
final class CleanSmallImageSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ActivityCleanSmallImage activity;
    final GridLayoutManager manager;

    CleanSmallImageSpanLookup(ActivityCleanSmallImage activity,
                              GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType = activity.imageAdapter.getItemViewType(position);
        // In a 3-column grid, a type 1 row gets span 3 and every other item gets span 1.
        return viewType != 1 ? 1 : manager.getSpanCount();
    }
}
