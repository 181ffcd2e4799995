/*
 * Background job for ProcessCleaner that posts the result of killProcesses directly on the
 * main-thread bus, skipping notifyResult and its toast. Nothing runs after a cancel.
 */
package com.alterel.main.mode.cleaner;

import com.alterel.main.mode.eventbus.MainThreadBus;

import java.util.List;

final class ProcessCleanTask implements Runnable {
    final ProcessCleaner owner;
    final List list;

    ProcessCleanTask(ProcessCleaner processCleaner, List list) {
        this.owner = processCleaner;
        this.list = list;
    }

    @Override
    public final void run() {
        if (!this.owner.isCancelled()) {
            MainThreadBus.getInstance().post(this.owner.killProcesses(this.list));
        }
    }
}
