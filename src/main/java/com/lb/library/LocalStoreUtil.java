package com.lb.library;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-over of objects too large for an Intent (such as a Bitmap) between screens of
 * the same process.
 */
public final class LocalStoreUtil {

    private static final Map<String, Object> store = new HashMap<>();

    private LocalStoreUtil() {
    }

    public static synchronized void put(String key, Object value) {
        store.put(key, value);
    }

    /**
     * Returns the stored value or null; with remove, the entry is dropped as well.
     */
    public static synchronized Object get(String key, boolean remove) {
        // An entry read without remove stays in the static map, keeping its object alive until
        // removed or replaced.
        return remove ? store.remove(key) : store.get(key);
    }
}
