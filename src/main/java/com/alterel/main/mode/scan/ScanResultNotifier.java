/*
 * A runnable posted through TaskExecutor that delivers a finished scan's results to the task's
 * listener, unless no listener is set or the task was cancelled.
 */
package com.alterel.main.mode.scan;

import java.util.List;

final class ScanResultNotifier implements Runnable {

    final BaseScanTask task;
    final List results;

    ScanResultNotifier(BaseScanTask task, List results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public final void run() {
        if (task.listener == null || task.isCancelled()) {
            return;
        }
        task.listener.onResult(task.getType(), results);
    }

}
