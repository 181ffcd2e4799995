/*
 * Runs one folder reload on the shared thread pool, unless the activity is finishing;
 * MenuPanel.setFolders then receives the result.
 */
package com.prisario.photoeditor.puzzle.select;

import com.lb.library.thread.ThreadPool;

class RefreshTask implements Runnable {
    private final PuzzleSelectActivity activity;

    RefreshTask(PuzzleSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            new LoadFoldersTask(activity.menuPanel).executeOnExecutor(ThreadPool.getExecutor());
        }
    }
}
