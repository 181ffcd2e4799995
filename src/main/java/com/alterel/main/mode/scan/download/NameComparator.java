/*
 * Orders AppInfo items by label with compareToIgnoreCase, so "apple" and "Apple" compare equal and
 * sort together; DownloadScanner uses it for its final list.
 */
package com.alterel.main.mode.scan.download;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

final class NameComparator
    implements Comparator
{

    final DownloadScanner scanner;

    NameComparator(DownloadScanner scanner)
    {
        this.scanner = scanner;
    }

    @Override
    public final int compare(Object lhs, Object rhs)
    {
        AppInfo left = (AppInfo)lhs;
        AppInfo right = (AppInfo)rhs;
        // Both arguments must be AppInfo with non-null labels, or the cast or the call throws.
        return left.getLabel().compareToIgnoreCase(right.getLabel());
    }
}
