package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 *
 * 清理少图偏移监听
 */
final class CleanSmallImageOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Same fade and title swap as the big-file screen, for the small-image screen.
     */
    final ActivityCleanSmallImage activity;

    CleanSmallImageOffsetListener(ActivityCleanSmallImage activitycleansmallimage) {
        activity = activitycleansmallimage;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appbarlayout, int i) {
        float f = 0.0F;
        float f1;
        // A zero value from getTotalScrollRange() keeps both alphas at the expanded state, so
        // nothing divides by zero.
        if (appbarlayout.getTotalScrollRange() > 0.0F) {
            f1 = (1.0F * (float) Math.abs(i)) / appbarlayout.getTotalScrollRange();
        } else {
            f1 = 0.0F;
        }
        activity.expandedHeader.setAlpha(1.0F - f1);

        if (appbarlayout.getTotalScrollRange() > 0.0F) {
            f = (1.0F * (float) Math.abs(i)) / appbarlayout.getTotalScrollRange();
        }
        activity.collapsedTitle.setAlpha(f);
        // 超过
        if (Math.abs(i) >= appbarlayout.getTotalScrollRange()) {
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
