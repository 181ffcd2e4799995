package com.lb.library;

import java.util.Collection;
import java.util.Iterator;

/**
 * Null-safe collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Returns the size, or 0 for null.
     */
    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Removes every item the filter accepts. A null collection or filter does nothing.
     */
    public static void filter(Collection collection, Filter filter) {
        if (collection == null || filter == null) {
            return;
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (filter.accept(iterator.next())) {
                // Removing through the iterator avoids ConcurrentModificationException; a
                // collection that cannot change throws UnsupportedOperationException here.
                iterator.remove();
            }
        }
    }
}
