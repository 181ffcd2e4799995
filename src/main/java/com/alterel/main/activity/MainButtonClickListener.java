package com.alterel.main.activity;

import android.view.View;

/**
 * Forwards any click on the attached view to the activity's mainController.onButtonClick; the
 * clicked view itself is not read.
 */
final class MainButtonClickListener
  implements View.OnClickListener
{
  final ActivityMain activity;
  
  MainButtonClickListener(ActivityMain activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.activity.mainController.onButtonClick();
  }
}
