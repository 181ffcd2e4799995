package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;

/**
 * Fades the header and swaps the titles as the compress screen's app bar collapses.
 */
final class CompressImageOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ActivityCompressImage activity;

    CompressImageOffsetListener(ActivityCompressImage activitycompressimage) {
        activity = activitycompressimage;
    }


    @Override
    public final void onOffsetChanged(AppBarLayout appbarlayout, int i) {
        float f = 0.0F;
        float f1;
        // The ratio is |offset| divided by getTotalScrollRange(), with 0 used when
        // getTotalScrollRange() is not positive.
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
        if (Math.abs(i) >= appbarlayout.getTotalScrollRange()) {
            activity.collapsedTitle.setVisibility(View.VISIBLE);
            activity.expandedTitle.setVisibility(View.GONE);
        } else {
            activity.collapsedTitle.setVisibility(View.GONE);
            activity.expandedTitle.setVisibility(View.VISIBLE);
        }
    }
}
