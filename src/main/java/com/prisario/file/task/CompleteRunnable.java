package com.prisario.file.task;

import java.util.List;

/**
 * Passes only the path lists to the listener; the entity lists are read but not delivered.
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
      TaskListener listener = runner.listener;
      List successEntities = runner.successEntities;
      List failEntities = runner.failEntities;
    }
  }
}
