package com.alterel.main.activity;

import com.alterel.main.model.AppInfoGroup;
import com.lb.library.Filter;

/**
 * Accepts an AppInfoGroup only when it has finished loading and holds no items. Any other object
 * type throws ClassCastException at the cast.
 */
final class JunkFilesFilter
  implements Filter
{
  final ActivityJunkFiles activity;
  
  JunkFilesFilter(ActivityJunkFiles activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean accept(Object item)
  {
    AppInfoGroup group = (AppInfoGroup)item;
    return (!group.isLoading()) && (group.getItemCount() == 0);
  }
}
