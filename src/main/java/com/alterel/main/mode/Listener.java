/*
 * Callback with no arguments, run on each ObserverHub.notifyListeners call.
 */
package com.alterel.main.mode;

public interface Listener {
    void onNotify();
}
