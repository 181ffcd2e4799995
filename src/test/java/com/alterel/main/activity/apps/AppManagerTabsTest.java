/*
 * Tests the four tabs of ActivityAppManager, each a fragment whose list is the RecyclerView in
 * uninstall_recycler. Apps are installed through the package manager shadow and an APK file is
 * created on external storage. The first test waits until every tab has scanned, then checks the
 * sort-by-name menu, the reset menu entry and deleting a selected APK. The second swaps in a usage
 * stats shadow that returns buckets oldest first, to check that the uninstall tab shows an app's
 * latest use. tearDown restores the sort type, because AppSorter keeps it across tests.
 */
package com.alterel.main.activity.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alterel.main.activity.ActivityAppManager;
import com.alterel.main.activity.ActivityAppReset;
import com.alterel.main.activity.JunkCleanTest;
import com.alterel.main.adapter.AppGroupAdapter;
import com.alterel.main.adapter.AppListAdapter;
import com.alterel.main.mode.scan.app.AppSorter;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTabsTest {

    /** Usage buckets come oldest first, as a phone gives them (Robolectric's order follows hashes). */
    @Implements(UsageStatsManager.class)
    public static class OldestFirstUsageStatsShadow extends ShadowUsageStatsManager {
        @Implementation
        @Override
        protected List<UsageStats> queryUsageStats(int intervalType, long beginTime, long endTime) {
            // The base shadow's list is sorted in place by each bucket's first timestamp,
            // ascending.
            List<UsageStats> stats = super.queryUsageStats(intervalType, beginTime, endTime);
            stats.sort(Comparator.comparingLong(UsageStats::getFirstTimeStamp));
            return stats;
        }
    }

    /**
     * installedAgo, in milliseconds, moves firstInstallTime back from now; flags go into
     * ApplicationInfo, where FLAG_SYSTEM marks a system app.
     */
    private static void install(String packageName, String label, long installedAgo, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = System.currentTimeMillis() - installedAgo;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Matches the exact fragment class, not subclasses.
     */
    private static Fragment tab(ActivityAppManager activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return fragment;
            }
        }
        // A missing tab fails the test with the class as message.
        throw new AssertionError(tab);
    }

    private static RecyclerView.Adapter list(ActivityAppManager activity, Class<?> tab) {
        return ((RecyclerView) tab(activity, tab).getView().findViewById(R.id.uninstall_recycler)).getAdapter();
    }

    @After
    public void tearDown() {
        AppSorter.setSortType(AppSorter.SORT_SIZE);
    }

    @Test
    public void tabsListWhatTheirScannersFindAndReact() throws Exception {
        // A user app just installed, one installed a month ago and not used since, a system app.
        install("com.example.b", "Alpha", 0, 0);
        // Thirty days is 2,592,000,000 ms, beyond int range, hence the long literal.
        install("com.example.a", "Zulu", 30L * 24 * 3600 * 1000, 0);
        install("com.example.s", "System", 30L * 24 * 3600 * 1000, ApplicationInfo.FLAG_SYSTEM);
        // The storage directory may not exist yet, and createNewFile needs it.
        Environment.getExternalStorageDirectory().mkdirs();
        File apk = new File(Environment.getExternalStorageDirectory(), "game.apk");
        assertTrue(apk.createNewFile());

        final ActivityAppManager activity = Robolectric.buildActivity(ActivityAppManager.class).setup().get();
        // Each tab scans asynchronously, so the test polls until all four lists reach their counts
        // together.
        JunkCleanTest.waitFor(() -> list(activity, AppUninstallFragment.class).getItemCount() == 2
                && list(activity, UninstallFragment.class).getItemCount() == 1
                && list(activity, AppMoveFragment.class).getItemCount() == 2
                && list(activity, ApkFilesFragment.class).getItemCount() > 0);

        // The sort menu re-sorts the lists through the bus.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.sort_by_name));
        ShadowLooper.idleMainLooper();
        List<String> labels = new ArrayList<>();
        for (Object app : ((AppListAdapter) list(activity, AppUninstallFragment.class)).getItems()) {
            labels.add(((AppInfo) app).getLabel());
        }
        // Labels run opposite to package names, so this order shows that sorting uses the label.
        assertEquals(Arrays.asList("Alpha", "Zulu"), labels);

        // The toolbar's reset entry opens app reset.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.app_manager_reset));
        assertEquals(ActivityAppReset.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Deleting the selected APK removes the file and its row.
        AppGroupAdapter apks = (AppGroupAdapter) list(activity, ApkFilesFragment.class);
        // Selecting the first item of every group marks each APK found for deletion.
        List groups = apks.getGroups();
        for (Object group : groups) {
            ((AppInfoGroup) group).getItem(0).setSelected(true);
        }
        ApkFilesFragment apkTab = (ApkFilesFragment) tab(activity, ApkFilesFragment.class);
        // The listener gets a dialog whose cancel and dismiss do nothing, and the positive button
        // starts deletion.
        new ApkDeleteConfirmListener(apkTab, groups).onClick(new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
            }
        }, DialogInterface.BUTTON_POSITIVE);
        // Deletion is asynchronous; the test waits until both the file and the row are gone.
        JunkCleanTest.waitFor(() -> !apk.exists() && list(activity, ApkFilesFragment.class).getItemCount() == 0);
        // An empty list shows the install_empty view.
        assertEquals(View.VISIBLE, apkTab.getView().findViewById(R.id.install_empty).getVisibility());
    }

    @Test
    @Config(shadows = OldestFirstUsageStatsShadow.class)
    public void uninstallTabShowsTheLatestUseOfAnAppUsedOnSeveralDays() throws Exception {
        // One day in milliseconds is 86,400,000.
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        install("com.example.u", "Used", 30 * day, 0);
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE));
        // Two one-hour buckets, 5 days and 1 day ago; the shadow returns the 5-day one first.
        for (long daysAgo : new long[]{5, 1}) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName("com.example.u").setFirstTimeStamp(now - daysAgo * day)
                    .setLastTimeStamp(now - daysAgo * day + 3600 * 1000).build());
        }

        final ActivityAppManager activity = Robolectric.buildActivity(ActivityAppManager.class).setup().get();
        JunkCleanTest.waitFor(() -> list(activity, AppUninstallFragment.class).getItemCount() == 1);
        AppInfo app = (AppInfo) ((AppListAdapter) list(activity, AppUninstallFragment.class)).getItems().get(0);
        // The expected text uses the last timestamp of the newest bucket, now minus a day plus an
        // hour, so an older bucket would give a different date.
        assertEquals(activity.getString(R.string.app_last_used, TimeUtils.formatDate(now - day + 3600 * 1000)), app.getAlias());
    }
}
