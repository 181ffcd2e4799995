/*
 * Orders AppInfo items by usage time, largest first. Equal sizes compare as 0, so
 * Collections.sort, being stable, keeps their input order.
 */
package com.alterel.main.mode.scan.storage;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

final class SizeDescComparator implements Comparator {
    final AppDataScanTask owner;

    SizeDescComparator(AppDataScanTask owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        long firstSize = ((AppInfo)first).getUsageTime();
        long secondSize = ((AppInfo)second).getUsageTime();
        // Explicit comparisons avoid the overflow that casting a long difference to int could
        // cause.
        if(firstSize > secondSize) {
            return -1;
        }

        if(firstSize < secondSize) {
            return 1;
        }

        return 0;
    }
}
