package com.prisario.file.task;

/**
 * Passes only the path lists to the listener; the entity lists are not delivered.
 */
final class CompleteRunnable implements Runnable {
  final TaskRunner runner;

  CompleteRunnable(TaskRunner taskRunner) {
    runner = taskRunner;
  }

  @Override
  public final void run() {
    if (runner.listener != null) {
      runner.listener.onFinished(runner.successPaths, runner.failPaths);
    }
  }
}
