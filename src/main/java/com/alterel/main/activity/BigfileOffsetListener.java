/*
 * Cross-fades the big file screen's header as its app bar scrolls. The expanded header fades out
 * while the collapsed title fades in by the same fraction. At full collapse the two titles swap
 * visibility.
 */
package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 *
 * 大文件偏移监听
 */
final class BigfileOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ActivityBigfile activity;

    BigfileOffsetListener(ActivityBigfile activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float titleAlpha = 0.0F;
        float ratio;
        // A zero value from getTotalScrollRange() gives a ratio of 0, which avoids dividing by zero.
        // For example, an offset of -150 with getTotalScrollRange() at 300 gives 0.5.
        if (appBarLayout.getTotalScrollRange() > 0) {
            ratio = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        } else {
            ratio = 0.0F;
        }
        activity.expandedHeader.setAlpha(1.0F - ratio);

        // titleAlpha repeats the ratio above, so the header alpha and the title alpha always add
        // up to 1.
        if (appBarLayout.getTotalScrollRange() > 0) {
            titleAlpha = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        }
        activity.collapsedTitle.setAlpha(titleAlpha);
        // 完全折叠
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            activity.collapsedTitle.setVisibility(View.VISIBLE);
            activity.expandedTitle.setVisibility(View.GONE);
        } else {
            activity.collapsedTitle.setVisibility(View.GONE);
            activity.expandedTitle.setVisibility(View.VISIBLE);
        }
    }
}
