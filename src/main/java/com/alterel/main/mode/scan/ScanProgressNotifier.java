/*
 * A runnable posted through TaskExecutor that passes one progress update to the task's listener.
 * It does nothing if there is no listener or the task was cancelled. The status value fills the
 * listener's cleanedCount argument.
 */
package com.alterel.main.mode.scan;

final class ScanProgressNotifier implements Runnable {

    final BaseScanTask task;
    final long size;
    final int status;
    final String label;

    ScanProgressNotifier(BaseScanTask task, long size, int status, String label) {
        this.task = task;
        this.size = size;
        this.status = status;
        this.label = label;
    }

    @Override
    public final void run() {
        // Both checks happen when the runnable runs, not when it is posted.
        if (task.listener == null || task.isCancelled()) {
            return;
        }
        task.listener.onProgress(task.getType(), size, status, label);
    }

}
