/*
 * Fades the given header view on the clean-complete screen as the app bar collapses. It is fully
 * opaque when expanded and transparent at full collapse.
 */
package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 *
 * 清理完成偏移监听
 */
final class CleanCompleteOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ActivityCleanComplete activity;
    final View header;

    CleanCompleteOffsetListener(ActivityCleanComplete activity, View header) {
        this.activity = activity;
        this.header = header;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float ratio;
        // A zero scroll range keeps the header opaque instead of dividing by zero; offset -100 of
        // range 400 gives alpha 0.75.
        if (appBarLayout.getTotalScrollRange() > 0) {
            ratio = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        } else {
            ratio = 0.0F;
        }
        header.setAlpha(1.0F - ratio);
    }
}
