/*
 * Checks that AppSorter's static sort type decides the order sortApps returns (size, label or last
 * use), and that a null list gives an empty result.
 */
package com.alterel.main.mode.scan.app;

import static org.junit.Assert.assertEquals;

import com.alterel.main.model.AppInfo;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class AppSorterTest {

    @After
    public void tearDown() {
        // The sort type is static and shared by every caller of sortApps, so it is set back to
        // SORT_SIZE to keep this test's changes out of later tests.
        AppSorter.setSortType(AppSorter.SORT_SIZE);
    }

    @Test
    public void sortOrderFollowsTheSortType() {
        AppInfo big = new AppInfo("b");
        big.setLabel("zed");
        big.setUsageTime(2000);
        big.setLastUsed(5);
        AppInfo small = new AppInfo("s");
        small.setLabel("Ant");
        small.setUsageTime(10);
        small.setLastUsed(9);
        List apps = Arrays.asList(small, big);
        // The input lists small first, so big coming first under SORT_SIZE comes from the sort:
        // big's usage time is 2000 against small's 10.
        assertEquals(Arrays.asList(big, small), AppSorter.sortApps(apps));
        AppSorter.setSortType(AppSorter.SORT_NAME);
        // By label "Ant" sorts before "zed".
        assertEquals(Arrays.asList(small, big), AppSorter.sortApps(apps));
        AppSorter.setSortType(AppSorter.SORT_LAST_USED);
        assertEquals(Arrays.asList(big, small), AppSorter.sortApps(apps));
        assertEquals(0, AppSorter.sortApps(null).size());
    }
}
