/*
 * Runs on the UI thread to pass a finished size check's item and measured size back to the reset
 * screen.
 */
package com.alterel.main.activity;

/**
 *
 * 程序复位更新运行
 */
final class AppResetUpdateRunnable implements Runnable {
    final AppResetCheckRunnable task;

    AppResetUpdateRunnable(AppResetCheckRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.reset.updateResetApp(task.item, task.appSize);
    }
}
