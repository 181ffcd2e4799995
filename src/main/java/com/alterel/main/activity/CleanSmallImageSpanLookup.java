package com.alterel.main.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.cq;

/**
 *
 * 清理少图查询
 */
final class CleanSmallImageSpanLookup extends cq {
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
    public final int a(int i) {
        int flag = activity.imageAdapter.b(i);
        return flag != 1 ? 1 : manager.d();
    }
}
