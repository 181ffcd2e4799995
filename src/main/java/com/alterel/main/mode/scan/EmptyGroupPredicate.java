package com.alterel.main.mode.scan;

import com.alterel.main.model.AppInfoGroup;
import com.lb.library.Predicate;

/**
 * Matches groups with no items, so they can be removed after a delete.
 */
final class EmptyGroupPredicate implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((AppInfoGroup) obj).getItemCount() == 0;
    }

}
