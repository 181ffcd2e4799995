/*
 * Drives the small image screen's collapsing header. As the app bar scrolls up, the expanded
 * header fades out and the collapsed title fades in by the same fraction of the total scroll
 * range. Once the bar is fully collapsed, only the collapsed title stays visible.
 */
package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 *
 * 清理少图偏移监听
 */
final class CleanSmallImageOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ActivityCleanSmallImage activity;

    CleanSmallImageOffsetListener(ActivityCleanSmallImage activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float titleAlpha = 0.0F;
        float ratio;
        // A zero value from getTotalScrollRange() keeps both alphas at the expanded state, so
        // nothing divides by zero.
        if (appBarLayout.getTotalScrollRange() > 0) {
            ratio = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        } else {
            ratio = 0.0F;
        }
        activity.expandedHeader.setAlpha(1.0F - ratio);

        // Uses the same fraction as ratio, so offset -60 of range 240 leaves the header at 0.75
        // and the title at 0.25.
        if (appBarLayout.getTotalScrollRange() > 0) {
            titleAlpha = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        }
        activity.collapsedTitle.setAlpha(titleAlpha);
        // 超过
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // 显示
            activity.collapsedTitle.setVisibility(View.VISIBLE);
            // 隐藏
            activity.expandedTitle.setVisibility(View.GONE);

        } else {
            // 隐藏
            activity.collapsedTitle.setVisibility(View.GONE);
            // 显示
            activity.expandedTitle.setVisibility(View.VISIBLE);

        }
    }
}
