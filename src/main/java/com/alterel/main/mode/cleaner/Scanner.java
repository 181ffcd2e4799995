/*
 * Cleaner contract: delete a list of items, cancel, and report whether running.
 */
package com.alterel.main.mode.cleaner;

import java.util.List;

public interface Scanner {
    void cancel();

    void deleteItems(List list);

    boolean isRunning();
}
