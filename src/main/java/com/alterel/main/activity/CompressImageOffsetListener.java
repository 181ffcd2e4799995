/*
 * Cross-fades the compress image screen's expanded header and collapsed title as its app bar
 * scrolls. Once the bar is fully collapsed, it switches which title is shown.
 */
package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

final class CompressImageOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ActivityCompressImage activity;

    CompressImageOffsetListener(ActivityCompressImage activity) {
        this.activity = activity;
    }


    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float titleAlpha = 0.0F;
        float ratio;
        // The ratio is |offset| divided by getTotalScrollRange(), with 0 used when
        // getTotalScrollRange() is not positive.
        if (appBarLayout.getTotalScrollRange() > 0) {
            ratio = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        } else {
            ratio = 0.0F;
        }
        activity.expandedHeader.setAlpha(1.0F - ratio);
        // Mirrors ratio, so the header and title alphas add up to 1; at offset -200 of range 200
        // the header is at 0 and the title at 1.
        if (appBarLayout.getTotalScrollRange() > 0) {
            titleAlpha = 1.0F * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        }
        activity.collapsedTitle.setAlpha(titleAlpha);
        // The collapsed title is made visible only at full collapse; any smaller offset brings
        // back the expanded title.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            activity.collapsedTitle.setVisibility(View.VISIBLE);
            activity.expandedTitle.setVisibility(View.GONE);
        } else {
            activity.collapsedTitle.setVisibility(View.GONE);
            activity.expandedTitle.setVisibility(View.VISIBLE);
        }
    }
}
