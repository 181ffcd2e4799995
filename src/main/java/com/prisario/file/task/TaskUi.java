/*
 * Main-thread UI hooks that TaskRunner calls for its permission screens and progress updates, each
 * keyed by task id.
 */
package com.prisario.file.task;

import android.content.Context;

public interface TaskUi {
  void showAccredit(Context context, int taskId);

  void showProgress(Context context, int taskId, int progress, int total);

  void showCommon(Context context, int taskId);
}
