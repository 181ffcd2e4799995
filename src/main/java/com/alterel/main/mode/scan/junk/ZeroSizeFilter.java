/*
 * Tests an AppInfoGroup for having no items: accept returns true only when getItemCount is zero,
 * and SystemJunkScanner applies it to its three groups through CollectionUtils.filter.
 */
package com.alterel.main.mode.scan.junk;

import com.alterel.main.model.AppInfoGroup;
import com.lb.library.Filter;

final class ZeroSizeFilter
    implements Filter
{

    final SystemJunkScanner scanner;

    ZeroSizeFilter(SystemJunkScanner systemjunkscanner)
    {
        scanner = systemjunkscanner;
    }

    @Override
    public final boolean accept(Object obj)
    {
        // An object that is not an AppInfoGroup makes the cast throw.
        if(((AppInfoGroup)obj).getItemCount()==0)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
