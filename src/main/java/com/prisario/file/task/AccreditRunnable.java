/*
 * On the main thread, posts the runner's permission progress marker, then asks its TaskUi to show
 * the accredit screen.
 */
package com.prisario.file.task;

final class AccreditRunnable implements Runnable {
  final TaskRunner task;

  AccreditRunnable(TaskRunner taskRunner) {
    this.task = taskRunner;
  }

  @Override
  public final void run() {
    if (task.callback != null) {
      TaskRunner.postPermissionStep(task);
      task.callback.showAccredit(task.context, task.taskId);
    }
  }
}
