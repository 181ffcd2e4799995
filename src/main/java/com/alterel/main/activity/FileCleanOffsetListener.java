/*
 * Ties the app bar's scroll position on the file-clean screen to three views owned by
 * ActivityFileClean. A collapse ratio from 0 to 1 drives the alpha of the header and title, and
 * the visibility of the title and content flips at full collapse.
 */
package com.alterel.main.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

final class FileCleanOffsetListener
  implements AppBarLayout.OnOffsetChangedListener
{
  final ActivityFileClean activity;
  
  FileCleanOffsetListener(ActivityFileClean activity)
  {
    this.activity = activity;
  }
  
  // Fades the expanded header out and the collapsed title in while the app bar scrolls.
  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    float range = appBarLayout.getTotalScrollRange();
    float ratio = 0.0F;
    // A zero scroll range would divide by zero, so the ratio stays 0 and the header stays fully
    // opaque.
    if (range > 0.0F) {
      // Example: range 300 and offset -150 give ratio 0.5, so both views are at half alpha.
      ratio = Math.abs(verticalOffset) / range;
    }
    this.activity.expandedHeader.setAlpha(1.0F - ratio);
    this.activity.collapsedTitle.setAlpha(ratio);
    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
    {
      this.activity.collapsedTitle.setVisibility(View.VISIBLE);
      this.activity.expandedContent.setVisibility(View.GONE);
      return;
    }
    this.activity.collapsedTitle.setVisibility(View.GONE);
    this.activity.expandedContent.setVisibility(View.VISIBLE);
  }
}
