/*
 * Accepts only an AppInfoGroup with no items; any other type throws ClassCastException.
 */
package com.alterel.main.mode.scan;

import com.alterel.main.model.AppInfoGroup;
import com.lb.library.Filter;

final class EmptyGroupPredicate implements Filter {

    @Override
    public final boolean accept(Object obj) {
        return ((AppInfoGroup) obj).getItemCount() == 0;
    }

}
