package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 *
 * 大文件偏移监听
 */
final class BigfileOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Fades the expanded header out and the collapsed title in as the app bar scrolls.
     */
    final ActivityBigfile activity;

    BigfileOffsetListener(ActivityBigfile activitybigfile) {
        activity = activitybigfile;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appbarlayout, int i) {
        float f = 0.0F;
        float f1;
        // A zero value from getTotalScrollRange() gives a ratio of 0, which avoids dividing by zero.
        // For example, an offset of -150 with getTotalScrollRange() at 300 gives 0.5.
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
        // 完全折叠
        if (Math.abs(i) >= appbarlayout.getTotalScrollRange()) {
            activity.collapsedTitle.setVisibility(View.VISIBLE);
            activity.expandedTitle.setVisibility(View.GONE);
        } else {
            activity.collapsedTitle.setVisibility(View.GONE);
            activity.expandedTitle.setVisibility(View.VISIBLE);
        }
    }
}
