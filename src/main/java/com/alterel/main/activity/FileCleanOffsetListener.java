package com.alterel.main.activity;

import com.google.android.material.appbar.AppBarLayout;

final class FileCleanOffsetListener
  implements AppBarLayout.OnOffsetChangedListener
{
  final ActivityFileClean activity;
  
  FileCleanOffsetListener(ActivityFileClean paramActivityFileClean)
  {
    this.activity = paramActivityFileClean;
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
    // Offsets are negative while collapsing, so the absolute value is compared with the full
    // range.
    if (Math.abs(paramInt) >= paramAppBarLayout.getTotalScrollRange())
    {
      this.activity.collapsedTitle.setVisibility(0);
      this.activity.expandedContent.setVisibility(8);
      return;
    }
    this.activity.collapsedTitle.setVisibility(8);
    this.activity.expandedContent.setVisibility(0);
  }
}
