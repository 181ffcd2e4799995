/*
 * Wraps a screen launch in a Runnable, so running it calls AndroidUtil.start with the stored
 * ActivityMain and target class.
 */
package com.alterel.main.activity;

import com.lb.library.AndroidUtil;

final class ActivityStartRunnable
  implements Runnable
{
  final ActivityMain activity;
  final Class target;
  
  ActivityStartRunnable(ActivityMain activity, Class target)
  {
    this.activity = activity;
    this.target = target;
  }
  
  @Override
  public final void run()
  {
    AndroidUtil.start(this.activity, this.target);
  }
}
