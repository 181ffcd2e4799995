package com.lb.library;

/**
 * A flag a worker polls to learn it should stop; safe to set from another thread.
 */
public final class CancelFlag {

    /**
     * volatile makes a cancel() on one thread visible to the polling worker.
     */
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
