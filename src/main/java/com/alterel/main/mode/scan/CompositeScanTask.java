/*
 * Treats a set of ScanTasks as one task. start, stop, isRunning and isHandlerReady are passed to
 * the children; the two queries are true if any child is. When an outer listener is set, the
 * composite registers itself as each child's listener and forwards every callback unchanged, so
 * each callback keeps its child's type. Its own submitResult does nothing; results reach a child
 * through submitToTaskType.
 */
package com.alterel.main.mode.scan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeScanTask implements ScanTask, ScanListener {

    private final List tasks = new ArrayList();
    private ScanListener listener;

    @Override
    public final void start() {
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask task = (ScanTask) i.next();
            task.start();
        }
    }

    public final void addTask(ScanTask task) {
        tasks.add(task);
        // Children added before any listener was set keep whatever listener they already had.
        if (this.listener != null) {
            task.setListener(this);
        }
    }

    @Override
    public final void setListener(ScanListener listener) {
        this.listener = listener;
        // A null listener is passed straight to the children, which clears theirs; otherwise they
        // report to this composite.
        ScanListener newListener = listener;
        if (listener != null) {
            newListener = this;
        }
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask task = (ScanTask) i.next();
            task.setListener(newListener);
        }
    }

    @Override
    public final void onStateChanged(int type) {
        if (listener != null) {
            listener.onStateChanged(type);
        }
    }

    @Override
    public final void onProgress(int type, long currentSize, int cleanedCount, String currentItem) {
        if (listener != null) {
            listener.onProgress(type, currentSize, cleanedCount, currentItem);
        }
    }

    @Override
    public final void onResult(int type, List results) {
        if (listener != null) {
            listener.onResult(type, results);
        }
    }

    @Override
    public final void stop() {
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask task = (ScanTask) i.next();
            task.stop();
        }
    }

    @Override
    public final boolean isRunning() {
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask task = (ScanTask) i.next();
            if (task.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getType() {
        // -1 marks the composite itself, so findPrimaryTask and submitToTaskType never match it.
        return -1;
    }

    public final ScanTask findPrimaryTask() {
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask task = (ScanTask) i.next();
            // 16 is the type ScanTaskFactory builds as PrimaryScanTask.
            if (task.getType() == 16) {
                return task;
            }
        }
        return null;
    }

    public final void submitToTaskType(int taskType, List results) {
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask tmpTask = (ScanTask) i.next();
            // Only the first child with a matching type receives the results.
            if (tmpTask.getType() == taskType) {
                tmpTask.submitResult(results);
                return;
            }
        }
    }

    @Override
    public final void submitResult(List results) {
    }

    @Override
    public final boolean isHandlerReady() {
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ScanTask task = (ScanTask) i.next();
            if (task.isHandlerReady()) {
                return true;
            }
        }
        return false;
    }

}
