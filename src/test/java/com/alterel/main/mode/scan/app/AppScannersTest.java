package com.alterel.main.mode.scan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alterel.main.model.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppScannersTest {
    private static final long DAY = 24L * 3600 * 1000;

    static void install(String packageName, String label, long installedAgo, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = System.currentTimeMillis() - installedAgo;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> names(List apps) {
        List<String> names = new ArrayList<>();
        for (Object app : apps) {
            if (((AppInfo) app).getPackageName().startsWith("com.example.")) {
                names.add(((AppInfo) app).getLabel());
            }
        }
        return names;
    }

    @Before
    public void setUp() {
        install("com.example.recent", "Recent", 0, 0);
        install("com.example.old", "Old", 30 * DAY, 0);
        install("com.example.system", "System", 30 * DAY, ApplicationInfo.FLAG_SYSTEM);
    }

    @After
    public void tearDown() {
        AppSorter.setSortType(AppSorter.SORT_SIZE);
    }

    @Test
    public void scannersListTheUserAppsTheyAreFor() {
        List<String> user = names(new UserAppScanner().doScan());
        assertEquals(2, user.size());
        assertEquals(true, user.containsAll(Arrays.asList("Recent", "Old")));
        assertEquals(user.size(), names(new AppUsageScanner().doScan()).size());
        // Only the app installed before the usage window and not used since is unused.
        assertEquals(Arrays.asList("Old"), names(new UnusedAppScanner().doScan()));
    }

    @Test
    public void sortOrderFollowsTheSortType() {
        AppInfo big = new AppInfo("b");
        big.setLabel("Zed");
        big.setUsageTime(2000);
        AppInfo small = new AppInfo("s");
        small.setLabel("Ant");
        small.setUsageTime(10);
        List apps = Arrays.asList(small, big);
        assertEquals(Arrays.asList(big, small), AppSorter.sortApps(apps));
        AppSorter.setSortType(AppSorter.SORT_NAME);
        assertEquals(Arrays.asList(small, big), AppSorter.sortApps(apps));
    }
}
