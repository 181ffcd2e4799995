package com.alterel.main.mode.scan.app;

import com.alterel.main.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the app lists by the order picked in the app manager's sort menu.
 */
public final class AppSorter {
    public static final int SORT_SIZE = 0;
    public static final int SORT_NAME = 1;
    public static final int SORT_LAST_USED = 2;

    /**
     * Static, so one order applies to every list.
     */
    private static int sortType = SORT_SIZE;

    public static void setSortType(int type) {
        sortType = type;
    }

    /**
     * Returns a sorted copy; a null list gives an empty one.
     */
    public static List sortApps(List apps) {
        List<AppInfo> sorted = apps == null ? new ArrayList<AppInfo>() : new ArrayList<AppInfo>(apps);
        // Read once, so a change during a sort cannot mix two orders.
        final int type = sortType;
        // Collections.sort is stable, so equal keys keep their input order.
        Collections.sort(sorted, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                if (type == SORT_NAME) {
                    // String.valueOf turns a null label into "null" instead of throwing.
                    return String.valueOf(a.getLabel()).compareToIgnoreCase(String.valueOf(b.getLabel()));
                } else if (type == SORT_LAST_USED) {
                    // Least recently used first.
                    return Long.compare(a.getLastUsed(), b.getLastUsed());
                }
                // Size order and any unknown type: largest first.
                return Long.compare(b.getUsageTime(), a.getUsageTime());
            }
        });
        return sorted;
    }
}
