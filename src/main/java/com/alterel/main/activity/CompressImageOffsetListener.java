package com.alterel.main.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * Fades the header and swaps the titles as the compress screen's app bar collapses.
 */
final class CompressImageOffsetListener implements android.support.design.widget.f {
    final ActivityCompressImage activity;

    CompressImageOffsetListener(ActivityCompressImage activitycompressimage) {
        activity = activitycompressimage;
    }


    @Override
    public final void a(AppBarLayout appbarlayout, int i) {
        float f = 0.0F;
        float f1;
        // The ratio is |offset| divided by b(), with 0 used when b() is not positive.
        if (appbarlayout.b() > 0.0F) {
            f1 = (1.0F * (float) Math.abs(i)) / appbarlayout.b();
        } else {
            f1 = 0.0F;
        }
        activity.expandedHeader.setAlpha(1.0F - f1);
        if (appbarlayout.b() > 0.0F) {
            f = (1.0F * (float) Math.abs(i)) / appbarlayout.b();
        }
        activity.collapsedTitle.setAlpha(f);
        if (Math.abs(i) >= appbarlayout.b()) {
            activity.collapsedTitle.setVisibility(View.VISIBLE);
            activity.expandedTitle.setVisibility(View.GONE);
        } else {
            activity.collapsedTitle.setVisibility(View.GONE);
            activity.expandedTitle.setVisibility(View.VISIBLE);
        }
    }
}
