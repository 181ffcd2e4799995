/*
 * A runnable posted through TaskExecutor that tells the listener a scan has started, unless no
 * listener is set or the task was cancelled.
 */
package com.alterel.main.mode.scan;

final class ScanStartedNotifier implements Runnable {

    final BaseScanTask task;

    ScanStartedNotifier(BaseScanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.listener == null || task.isCancelled()) {
            return;
        }
        task.listener.onStateChanged(task.getType());
    }

}
