// Stand-in for the app wall SDK (com.prisario.appwall): it never has wall data.
package com.prisario.appwall.loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the wall's gift list and its listeners. The stand-in has no server, so the list stays
 * empty.
 */
public class GiftLoader {

    private final List<GiftLoadListener> loadListeners = new ArrayList<>();

    /**
     * The real SDK fetches the list here (always when force is set); the stand-in has nothing to
     * fetch, so no listener hears of it.
     */
    public void load(boolean force) {
    }

    public List getGifts() {
        return Collections.emptyList();
    }

    /**
     * Ends at once, as there is nothing to fetch: the load listeners are told to read the
     * (empty) list again.
     */
    public void refresh() {
        for (GiftLoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onRefreshRequested();
        }
    }

    public void addLoadListener(GiftLoadListener listener) {
        if (!loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    public void removeLoadListener(GiftLoadListener listener) {
        loadListeners.remove(listener);
    }
}
