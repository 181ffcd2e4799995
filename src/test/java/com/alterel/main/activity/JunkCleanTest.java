/*
 * Robolectric tests for junk cleaning. The first scans an external folder holding a thumbnail, a
 * log file and an empty folder, selects everything and cleans it. It then drives the fade to its
 * end and checks ActivityCleanComplete and its message with the freed size. The second marks an
 * app in the process whitelist and checks that ProcessScanTask leaves it out. The third opens the
 * cache whitelist from the junk screen's menu and checks that DefaultScanTask leaves the app out
 * while it is checked and lists it again once unchecked. CacheStatsShadow, used only by the third
 * test, gives every uid the same cache size so the cache scan has something to report.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.mode.scan.storage.DefaultScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.CustomToolbarLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    /** Every app holds 5000 bytes of cache (Robolectric's manager has no per-uid stats). */
    @Implements(StorageStatsManager.class)
    public static class CacheStatsShadow {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            // The uuid and uid are ignored, so every app is reported with 5000 cache bytes.
            StorageStats stats = new StorageStats();
            stats.cacheBytes = 5000;
            return stats;
        }
    }

    /**
     * Up to 400 passes, each running looper tasks due within 50 ms and sleeping 10 ms; the final
     * assertion fails the test on timeout.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Returns the first group whose label equals the given text and throws when none does.
     */
    private static AppInfoGroup group(List groups, String label) {
        for (Object g : groups) {
            if (label.equals(((AppInfoGroup) g).getLabel())) {
                return (AppInfoGroup) g;
            }
        }
        throw new AssertionError("no group " + label);
    }

    @Test
    public void scanShowsJunkGroupsAndCleanOpensTheResultWithTheFreedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's external files folder is the scan root, and it is marked mounted so external
        // storage counts as present.
        File root = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageState(root, Environment.MEDIA_MOUNTED);
        // The expected groups are clean_system_item_0 with the 1000-byte image and
        // clean_system_item_2 with the 300-byte log.
        File thumbs = new File(root, "junk/.thumbnails");
        File log = new File(root, "junk/app.log");
        File empty = new File(root, "junk/empty");
        assertTrue(thumbs.mkdirs() && empty.mkdirs());
        Files.write(new File(thumbs, "a.jpg").toPath(), new byte[1000]);
        Files.write(log.toPath(), new byte[300]);

        final ActivityJunkFiles activity = Robolectric.buildActivity(ActivityJunkFiles.class).setup().get();
        // scanning clears once the scan has finished and the adapter holds its groups.
        waitFor(() -> !activity.scanning);
        List groups = activity.adapter.getGroups();
        assertEquals(1000, group(groups, app.getString(R.string.clean_system_item_0)).getSize());
        assertEquals(300, group(groups, app.getString(R.string.clean_system_item_2)).getSize());
        // Groups that finished empty (no cache, no running app here) are dropped.
        for (Object g : groups) {
            assertTrue(((AppInfoGroup) g).getItemCount() > 0);
        }

        // Selecting all makes the junk_size label show the formatted sum of the selected sizes.
        activity.selectAllBox.performClick();
        long selected = AppInfoHelper.sumSize(groups, false);
        assertEquals(DeviceInfo.formatSize(selected),
                ((TextView) activity.findViewById(R.id.junk_size)).getText().toString());
        // The clean deletes the files before the fade starts, which is why the list's animation
        // works as the signal to check the disk.
        activity.cleanButton.performClick();
        final View list = activity.findViewById(R.id.junk_recycler);
        waitFor(() -> list.getAnimation() != null);
        // All three entries are gone, including the empty folder.
        assertFalse(thumbs.exists() || log.exists() || empty.exists());

        // Runs the fade to its end, which opens the result screen.
        Animation fade = list.getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The first call starts the fade at the current time, and the second, 1000 ms later, is
        // taken as past its end so the end callback fires.
        fade.getTransformation(now, new Transformation());
        fade.getTransformation(now + 1000, new Transformation());
        waitFor(activity::isFinishing);
        // The freed size in the message is the same selected sum that was shown before the clean.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCleanComplete.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.speed_free_memory, DeviceInfo.formatSize(selected)),
                next.getStringExtra(ActivityCleanComplete.KEY_MESSAGE));

        // The result screen shows the message and offers every feature but junk clean.
        ActivityCleanComplete complete = Robolectric.buildActivity(ActivityCleanComplete.class, next).setup().get();
        assertEquals(next.getStringExtra(ActivityCleanComplete.KEY_MESSAGE),
                ((TextView) complete.findViewById(R.id.complete_message)).getText().toString());
        // The junk clean entry is hidden on the result screen.
        assertEquals(View.GONE, complete.findViewById(R.id.junk_layout).getVisibility());
    }

    /** The check of the whitelist row that shows the package. */
    private static View whitelistCheck(WhitelistActivity whitelist, String packageName) {
        // Searches only the rows the list has laid out, matching the package text, and returns
        // that row's check view.
        for (int i = 0; i < whitelist.listView.getChildCount(); i++) {
            View row = whitelist.listView.getChildAt(i);
            if (packageName.equals(((TextView) row.findViewById(R.id.whitelist_item_pkg)).getText().toString())) {
                return row.findViewById(R.id.whitelist_item_check);
            }
        }
        throw new AssertionError("no row " + packageName);
    }

    /**
     * Collects the first onResult call and ignores state and progress. It waits for exactly one
     * result and returns that list.
     */
    private static List scan(ScanTask scan) throws Exception {
        final List found = new ArrayList();
        scan.setListener(new ScanListener() {
            public void onStateChanged(int type) {
            }

            public void onProgress(int type, long size, int progress, String path) {
            }

            public void onResult(int type, List results) {
                found.add(results);
            }
        });
        scan.start();
        waitFor(() -> found.size() == 1);
        return (List) found.get(0);
    }

    @Test
    public void whitelistedAppIsLeftOutOfTheProcessScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String keep = "com.example.junk.keep";
        String skip = "com.example.junk.skip";
        // Both packages are set up through ProcessScreensTest.runApps before any screen is built.
        ProcessScreensTest.runApps(app, keep, skip);

        // Type 0 is the whitelist that the check below reads back through getProcessWhitelist.
        Intent intent = new Intent(app, WhitelistActivity.class).putExtra("type", 0);
        final WhitelistActivity whitelist = Robolectric.buildActivity(WhitelistActivity.class, intent).setup().get();
        // Waits until both apps' rows are laid out.
        waitFor(() -> whitelist.listView.getChildCount() >= 2);
        whitelistCheck(whitelist, skip).performClick();
        // contains compares by equals, so an AppInfo built from just the package name matches the
        // stored entry.
        assertTrue(DatabaseManager.getInstance().getProcessWhitelist().contains(new AppInfo(skip)));

        List apps = scan(ProcessScanTask.create());
        assertTrue(apps.contains(new AppInfo(keep)));
        assertFalse(apps.contains(new AppInfo(skip)));
    }

    @Test
    @Config(shadows = CacheStatsShadow.class)
    public void junkScreenOpensTheCacheWhitelistWhoseAppsTheCacheScanLeavesOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String skip = "com.example.junk.cached";
        ProcessScreensTest.runApps(app, skip);

        // With the shadow, the cached app appears in the cache group.
        final ActivityJunkFiles junk = Robolectric.buildActivity(ActivityJunkFiles.class).setup().get();
        waitFor(() -> !junk.scanning);
        assertTrue(group(junk.adapter.getGroups(), app.getString(R.string.junk_group_cache)).getItems()
                .contains(new AppInfo(skip)));
        MenuBuilder menu = (MenuBuilder) ((CustomToolbarLayout) junk.findViewById(R.id.custom_toolbar_layout))
                .getToolbar().getMenu();
        // The toolbar's first item is the cache whitelist entry, and running it starts
        // WhitelistActivity.
        MenuItem entry = menu.getItem(0);
        assertEquals(app.getString(R.string.whitelist_cache_title), entry.getTitle().toString());
        menu.performItemAction(entry, 0);
        Intent intent = shadowOf(junk).getNextStartedActivity();
        assertEquals(WhitelistActivity.class.getName(), intent.getComponent().getClassName());

        // A finger's tap: in touch mode the list selects no row, whose state its check would take.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final WhitelistActivity whitelist = Robolectric.buildActivity(WhitelistActivity.class, intent).setup().get();
        waitFor(() -> whitelist.listView.getChildCount() >= 1);
        View check = whitelistCheck(whitelist, skip);
        // The first click whitelists the app and the scan leaves it out; the second click clears
        // it and a fresh scan lists it again.
        check.performClick();
        assertFalse(scan(new DefaultScanTask()).contains(new AppInfo(skip)));
        check.performClick();
        assertTrue(scan(new DefaultScanTask()).contains(new AppInfo(skip)));
    }
}
