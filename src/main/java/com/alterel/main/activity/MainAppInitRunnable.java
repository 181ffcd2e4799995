package com.alterel.main.activity;

import com.alterel.main.activity.base.MyApplication;

/**
 * Lets MyApplication.init be handed to any code that takes a Runnable.
 */
final class MainAppInitRunnable
  implements Runnable
{
  final ActivityMain activity;
  
  MainAppInitRunnable(ActivityMain activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    MyApplication.init();
  }
}
