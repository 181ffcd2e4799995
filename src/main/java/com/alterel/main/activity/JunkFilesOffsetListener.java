package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;

final class JunkFilesOffsetListener
  implements AppBarLayout.OnOffsetChangedListener
{
  final ActivityJunkFiles activity;
  
  JunkFilesOffsetListener(ActivityJunkFiles paramActivityJunkFiles)
  {
    this.activity = paramActivityJunkFiles;
  }
  
  // Fades the expanded header out and the collapsed title in while the app bar scrolls.
  @Override
  public final void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt)
  {
    // The ratio runs from 0 (fully expanded) to 1 (fully collapsed); a range of 40 and offset -10
    // gives 0.25.
    float range = paramAppBarLayout.getTotalScrollRange();
    float f = 0.0F;
    // A zero range would divide by zero, so an app bar that cannot scroll stays fully expanded.
    if (range > 0.0F) {
      f = Math.abs(paramInt) / range;
    }
    this.activity.expandedHeader.setAlpha(1.0F - f);
    this.activity.collapsedTitle.setAlpha(f);
    // The ratio reaches 1 only at the full range, so an app bar that cannot scroll keeps its
    // expanded content.
    if (f >= 1.0F)
    {
      this.activity.collapsedTitle.setVisibility(0);
      this.activity.expandedContent.setVisibility(8);
      return;
    }
    this.activity.collapsedTitle.setVisibility(8);
    this.activity.expandedContent.setVisibility(0);
  }
}
