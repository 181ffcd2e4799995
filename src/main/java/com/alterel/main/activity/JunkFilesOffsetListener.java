package com.alterel.main.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

final class JunkFilesOffsetListener
  implements AppBarLayout.OnOffsetChangedListener
{
  final ActivityJunkFiles activity;
  
  JunkFilesOffsetListener(ActivityJunkFiles activity)
  {
    this.activity = activity;
  }
  
  // Fades the expanded header out and the collapsed title in while the app bar scrolls.
  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    // The ratio runs from 0 (fully expanded) to 1 (fully collapsed); a range of 40 and offset -10
    // gives 0.25.
    float range = appBarLayout.getTotalScrollRange();
    float ratio = 0.0F;
    // A zero range would divide by zero, so an app bar that cannot scroll stays fully expanded.
    if (range > 0.0F) {
      ratio = Math.abs(verticalOffset) / range;
    }
    this.activity.expandedHeader.setAlpha(1.0F - ratio);
    this.activity.collapsedTitle.setAlpha(ratio);
    // The ratio reaches 1 only at the full range, so an app bar that cannot scroll keeps its
    // expanded content.
    if (ratio >= 1.0F)
    {
      this.activity.collapsedTitle.setVisibility(View.VISIBLE);
      this.activity.expandedContent.setVisibility(View.GONE);
      return;
    }
    this.activity.collapsedTitle.setVisibility(View.GONE);
    this.activity.expandedContent.setVisibility(View.VISIBLE);
  }
}
