/*
 * Carries one finished item's entity and outcome from the worker thread to the main thread;
 * TaskRunner.run posts one of these for each item.
 */
package com.prisario.file.task;

import com.prisario.file.entity.PathEntity;

final class ItemRunnable implements Runnable {
  final TaskRunner runner;
  final int index;
  final PathEntity entity;
  /**
   * True when the item's final checkStatus returned 0.
   */
  final boolean success;

  ItemRunnable(TaskRunner runner, int index, PathEntity entity, boolean success) {
    this.runner = runner;
    this.index = index;
    this.entity = entity;
    this.success = success;
  }

  @Override
  public final void run() {
    if (runner.listener != null) {
      TaskListener listener = runner.listener;
    }
  }
}
