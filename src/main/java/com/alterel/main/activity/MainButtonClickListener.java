package com.alterel.main.activity;

import android.view.View;

/**
 * Forwards the main button tap to the activity's controller.
 */
final class MainButtonClickListener
  implements View.OnClickListener
{
  final ActivityMain activity;
  
  MainButtonClickListener(ActivityMain paramActivityMain)
  {
    this.activity = paramActivityMain;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.mainController.onButtonClick();
  }
}
