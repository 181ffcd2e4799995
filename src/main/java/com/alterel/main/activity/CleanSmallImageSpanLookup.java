package com.alterel.main.activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 *
 * 清理少图查询
 */
final class CleanSmallImageSpanLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Item view type 1 spans the full row of the grid. Every other type takes one column.
     */
    final ActivityCleanSmallImage activity;
    final GridLayoutManager manager;

    CleanSmallImageSpanLookup(ActivityCleanSmallImage activitycleansmallimage,
                              GridLayoutManager gridlayoutmanager) {
        super();
        activity = activitycleansmallimage;
        manager = gridlayoutmanager;
    }

    @Override
    public final int getSpanSize(int i) {
        int flag = activity.imageAdapter.getItemViewType(i);
        return flag != 1 ? 1 : manager.getSpanCount();
    }
}
