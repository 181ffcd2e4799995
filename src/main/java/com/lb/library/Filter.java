package com.lb.library;

/**
 * One-method predicate; see {@link CollectionUtils#filter}.
 */
public interface Filter {

    /**
     * Return true to have obj removed from the collection being filtered.
     */
    boolean accept(Object obj);
}
