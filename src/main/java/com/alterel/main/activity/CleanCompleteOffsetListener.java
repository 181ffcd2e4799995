package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 *
 * 清理完成偏移监听
 */
final class CleanCompleteOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Fades the given header as the app bar collapses.
     */
    final ActivityCleanComplete activity;
    final View header;

    CleanCompleteOffsetListener(ActivityCleanComplete activitycleancomplete, View viewp) {
        activity = activitycleancomplete;
        header = viewp;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appbarlayout, int i) {
        float f1;
        if (appbarlayout.getTotalScrollRange() > 0.0F) {
            // The ratio runs from 0 when expanded to 1 when fully collapsed. The alpha is 1 minus
            // that ratio.
            f1 = (1.0F * (float) Math.abs(i)) / appbarlayout.getTotalScrollRange();
        } else {
            f1 = 0.0F;
        }
        header.setAlpha(1.0F - f1);
    }
}
