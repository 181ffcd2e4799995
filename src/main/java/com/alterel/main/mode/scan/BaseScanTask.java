/*
 * Base for single scan tasks. start marks the task running, posts a started notice and runs doScan
 * on the large pool through ScanTaskRunnable. reportResult clears running and posts the results.
 * All notices go through TaskExecutor and are dropped once the task is cancelled. The Scanner
 * handler is created on first use from getType() unless one is set, and submitResult hands items
 * to it for deletion.
 */
package com.alterel.main.mode.scan;

import android.content.Context;

import com.alterel.main.mode.cleaner.FileScanner;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.executor.ThreadPools;
import com.lb.library.ApplicationHolder;
import com.lb.library.CancelFlag;
import com.lb.library.TaskExecutor;

import java.util.List;

public abstract class BaseScanTask implements ScanTask {

    /**
     * Checked by the runnable and each notifier, so cancelling also stops notices that are already
     * queued.
     */
    private final CancelFlag cancelToken = new CancelFlag();
    public Context appContext = ApplicationHolder.getInstance().getContext();
    private volatile boolean running;
    private Scanner handler;
    /**
     * Left package-private so the notifier runnables can read it when they run.
     */
    ScanListener listener;

    public abstract List doScan();

    @Override
    public void submitResult(List items) {
        getHandler().deleteItems(items);
    }

    private synchronized void resetRunning() {
        this.running = false;
    }

    @Override
    public final void setListener(ScanListener scanListener) {
        this.listener = scanListener;
    }

    @Override
    public final synchronized void start() {
        // Check and set happen under the lock, so two threads cannot both start a scan.
        if (!this.running) {
            beginScan();
            ThreadPools.getLargePool().execute(new ScanTaskRunnable(this));
        }
    }

    @Override
    public void stop() {
        // Running is cleared and the token cancelled before the handler is cancelled, so no
        // further callbacks reach the listener.
        resetRunning();
        cancelToken.cancel();
        if (this.handler != null) {
            this.handler.cancel();
        }
    }

    @Override
    public final synchronized boolean isRunning() {
        return this.running;
    }

    @Override
    public final boolean isHandlerReady() {
        // False while no handler has been created or set.
        return this.handler != null && this.handler.isRunning();
    }

    public final boolean isCancelled() {
        return cancelToken.isCancelled();
    }

    public final void beginScan() {
        // Set before the notice is posted and before the runnable is queued, so isRunning is
        // already true when start returns.
        this.running = true;
        TaskExecutor.getInstance().post(new ScanStartedNotifier(this));
    }

    public final void reportProgress(long size, int status) {
        reportProgress(size, status, null);
    }

    public final void reportProgress(long size, int status, String label) {
        TaskExecutor.getInstance().post(new ScanProgressNotifier(this, size, status, label));
    }

    public final void reportResult(List list) {
        // Cleared before posting, so a listener that receives the result sees the task as no
        // longer running.
        this.running = false;
        TaskExecutor.getInstance().post(new ScanResultNotifier(this, list));
    }

    public final Scanner getHandler() {
        if (this.handler == null) {
            // The scanner kind comes from the subclass's getType().
            this.handler = new FileScanner(getType());
        }
        return this.handler;
    }

    public final void setHandler(Scanner scanner) {
        this.handler = scanner;
    }

}
