/*
 * Same as AccreditRunnable, but after posting the permission marker it asks the TaskUi for the
 * common dialog.
 */
package com.prisario.file.task;

final class CommonRunnable implements Runnable {
  final TaskRunner task;

  CommonRunnable(TaskRunner taskRunner) {
    task = taskRunner;
  }

  @Override
  public final void run() {
    if (task.callback != null) {
      TaskRunner.postPermissionStep(task);
      task.callback.showCommon(task.context, task.taskId);
    }
  }
}
