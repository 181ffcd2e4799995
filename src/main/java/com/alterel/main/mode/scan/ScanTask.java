/*
 * The contract shared by single scan tasks and CompositeScanTask: start and stop, listener, result
 * submission and type.
 */
package com.alterel.main.mode.scan;

import java.util.List;

public interface ScanTask {

    void start();

    void setListener(ScanListener listener);

    void submitResult(List items);

    void stop();

    boolean isRunning();

    boolean isHandlerReady();

    int getType();

}
