/*
 * Receives a scan's start, progress and results, each tagged with the type of the task reporting
 * it.
 */
package com.alterel.main.mode.scan;

import java.util.List;

public interface ScanListener {

    void onStateChanged(int type);

    void onProgress(int type, long currentSize, int cleanedCount, String currentPath);

    void onResult(int type, List results);

}
