/*
 * Orders app items by size, largest first, for the installed-app list.
 */
package com.alterel.main.mode.scan.recommend;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

final class SizeDescComparator implements Comparator {
    final InstalledAppScanner scanner;

    SizeDescComparator(InstalledAppScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        AppInfo left = (AppInfo) lhs;
        AppInfo right = (AppInfo) rhs;
        // For sizes 5 and 9 this returns 1, which places the 9 first. Equal sizes compare as 0.
        if (right.getSize() > left.getSize()) {
            return 1;
        }
        if (right.getSize() == left.getSize()) {
            return 0;
        }
        return -1;
    }
}
