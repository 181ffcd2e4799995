/*
 * When an animation on the junk-files screen ends, it formats the activity's cleanedSize into the
 * freed-memory message, opens the clean-complete screen with it, and closes the junk-files screen.
 */
package com.alterel.main.activity;

import android.view.animation.Animation;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.DeviceInfo;
import com.lb.library.AnimationListenerAdapter;

final class JunkFilesAnimationEndListener
  extends AnimationListenerAdapter
{
  final ActivityJunkFiles activity;
  
  JunkFilesAnimationEndListener(ActivityJunkFiles activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    String size = DeviceInfo.formatSize(this.activity.cleanedSize);
    String message = this.activity.getString(R.string.speed_free_memory, size);
    ActivityCleanComplete.start(this.activity, R.string.message_rubbish_clean, 4, message);
    // Finishing after the start removes this screen, so Back from the completion screen does not
    // return here.
    this.activity.finish();
  }
}
