package com.prisario.file.task;

/**
 * The constructor names are shifted: index is stored as progress, and progress as total.
 */
final class ProgressRunnable implements Runnable { // 进度更新
  final TaskRunner runner;
  final int progress;
  final int total;

  ProgressRunnable(TaskRunner taskRunner, int index, int progress) {
    runner = taskRunner;
    this.progress = index;
    total = progress;
  }

  @Override
  public final void run() {
    // Progress posted while paused is dropped, not queued.
    if (runner.callback != null && !runner.paused.get()) {
      runner.callback.showProgress(runner.context, runner.taskId, progress, total);
    }
  }
}
