/*
 * Process-wide list of Listener callbacks. register and unregister change the list, and
 * notifyListeners calls onNotify on every entry in registration order.
 */
package com.alterel.main.mode;

import java.util.ArrayList;
import java.util.List;

public final class ObserverHub {
    private static ObserverHub instance;
    private final List<Listener> listeners = new ArrayList<>();

    public static ObserverHub getInstance() {
        if (instance == null) {
            instance = new ObserverHub();
        }
        return instance;
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice until it is removed
     * twice.
     */
    public final void register(Listener listener) {
        this.listeners.add(listener);
    }

    /**
     * Callbacks must not register or unregister from inside onNotify, because the ArrayList
     * iterator would throw ConcurrentModificationException.
     */
    public final void notifyListeners() {
        for (Listener registered : this.listeners) {
            registered.onNotify();
        }
    }

    public final void unregister(Listener listener) {
        this.listeners.remove(listener);
    }
}
