/*
 * Default TaskUi. It opens ActivityAccredit or DialogCommon as new-task activities that carry the
 * task id, and forwards progress updates to DialogProgress.show.
 */
package com.prisario.file.task;

import android.content.Context;
import android.content.Intent;

import com.prisario.file.dialog.ActivityAccredit;
import com.prisario.file.dialog.DialogCommon;
import com.prisario.file.dialog.DialogProgress;

public class TaskUiLauncher implements TaskUi {
  @Override
  public final void showAccredit(Context context, int taskId) {
    Intent intent = new Intent(context, ActivityAccredit.class);
    intent.putExtra("key_task_id", taskId);
    // NEW_TASK is needed because TaskManager hands the runner the application context, and
    // starting an activity from a non-Activity context requires this flag.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void showProgress(Context context, int taskId, int progress, int total) {
    DialogProgress.show(context, taskId, progress, total);
  }

  @Override
  public final void showCommon(Context context, int taskId) {
    Intent intent = new Intent(context, DialogCommon.class);
    intent.putExtra("key_show_type", 0);
    intent.putExtra("key_task_id", taskId);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Like showAccredit, this passes the task id as an extra and needs NEW_TASK for the same
    // reason.
    context.startActivity(intent);
  }
}
