/*
 * The body a BaseScanTask runs on the thread pool: it runs doScan and reports the result, unless
 * the task was cancelled before it started.
 */
package com.alterel.main.mode.scan;

import java.util.List;

final class ScanTaskRunnable implements Runnable {

    final BaseScanTask owner;

    ScanTaskRunnable(BaseScanTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A task stopped while this runnable was still queued never scans.
        if (owner.isCancelled()) {
            return;
        }
        List result = owner.doScan();
        owner.reportResult(result);
    }

}
