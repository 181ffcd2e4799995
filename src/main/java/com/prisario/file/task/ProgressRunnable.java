/*
 * Forwards a progress and total pair to the runner's TaskUi on the main thread.
 */
package com.prisario.file.task;

final class ProgressRunnable implements Runnable { // 进度更新
  final TaskRunner runner;
  /**
   * A progress of -1 with a total of -1 is the permission-step marker from
   * TaskRunner.postPermissionStep.
   */
  final int progress;
  final int total;

  ProgressRunnable(TaskRunner taskRunner, int progress, int total) {
    runner = taskRunner;
    this.progress = progress;
    this.total = total;
  }

  @Override
  public final void run() {
    // The paused flag is read when this runs, not when it is posted, so updates queued before a
    // pause are also dropped.
    if (runner.callback != null && !runner.paused.get()) {
      runner.callback.showProgress(runner.context, runner.taskId, progress, total);
    }
  }
}
