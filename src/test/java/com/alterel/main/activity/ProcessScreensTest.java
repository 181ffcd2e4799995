/*
 * Exercises the process-stopping screens and the scan tasks behind them. checkScreen installs two
 * recently used apps, opens a screen, unselects one app's row and presses the action button. It
 * then waits until the activity manager shadow shows the kept app as stopped and the screen has
 * handed over to ActivityCleanComplete with its source code. The remaining tests call
 * ProcessScanTask, PrivacyScanTask and ProcessCleaner directly and check the byte figure each
 * stores in AppInfo's usage time. Packages and usage events go into the shared shadows of the test
 * application.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import com.alterel.main.mode.cleaner.ProcessCleaner;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.privacy.PrivacyScanTask;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Boost, cooler and battery saver each list the running apps their scan finds, and their action
 * stops only the selected apps through ProcessCleaner before ending on the result screen.
 */
@RunWith(RobolectricTestRunner.class)
// The rocket's AnimationSet composes matrices every frame: the legacy shadow Matrix slows to a halt.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessScreensTest {

    /** A process's private dirty memory, in KB, is its pid (Robolectric's manager has no figures). */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        /**
         * Returns one MemoryInfo per pid, in the same order, with only dalvikPrivateDirty set; pid
         * 300 thus reads as 300 KB.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPrivateDirty = pids[i];
            }
            return infos;
        }
    }

    /** Installs user apps that were used a moment ago, so the process scan finds them. */
    static void runApps(Application app, String... packages) {
        // Each label equals the package name, which is what checkScreen compares with the row
        // text.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
            // An ACTIVITY_RESUMED event from one second ago marks the app as recently used.
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                    .addEvent(name, System.currentTimeMillis() - 1000, UsageEvents.Event.ACTIVITY_RESUMED);
        }
    }

    /**
     * from is the KEY_FROM code the screen must pass on: 0 for boost, 1 for cooler and 2 for
     * battery saver in the tests below.
     */
    private static void checkScreen(Class<? extends Activity> screen, int from, String keep, String drop)
            throws Exception {
        // The rocket's shake, clouds and rain loop until the screen is gone: frames come only as
        // the test advances the clock, or idling would never end.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        runApps(app, keep, drop);
        final Activity activity = Robolectric.buildActivity(screen).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.process_list_recycler);
        // Both rows must be bound to view holders, since the loop below reads the holders at
        // positions 0 and 1.
        JunkCleanTest.waitFor(() -> list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);

        // Tapping the row of one app unselects it; only the other app is to be stopped.
        for (int i = 0; i < 2; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows are matched by label, not by position, so the test works whatever order the
            // scan gives.
            if (drop.equals(((TextView) row.findViewById(R.id.item_name)).getText().toString())) {
                row.performClick();
            }
        }
        activity.findViewById(R.id.process_list_button).performClick();

        final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow's background package is the last one passed to killBackgroundProcesses, so it
        // reads keep once the cleaner has stopped the selected app.
        JunkCleanTest.waitFor(() -> keep.equals(shadowOf(am).getBackgroundPackage()));
        JunkCleanTest.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCleanComplete.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail against every expected code.
        assertEquals(from, next.getIntExtra(ActivityCleanComplete.KEY_FROM, -1));
    }

    @Test
    public void boostStopsTheSelectedAppsAndLaunchesTheRocket() throws Exception {
        checkScreen(ActivityPhoneBoost.class, 0, "com.example.boost.keep", "com.example.boost.drop");
    }

    @Test
    public void coolerStopsTheSelectedApps() throws Exception {
        checkScreen(ActivityPhoneCooler.class, 1, "com.example.cool.keep", "com.example.cool.drop");
    }

    @Test
    public void batterySaverStopsTheSelectedApps() throws Exception {
        checkScreen(ActivityBatterySaver.class, 2, "com.example.power.keep", "com.example.power.drop");
    }

    @Test
    @Config(shadows = ProcessMemoryShadow.class)
    public void scanGivesEachAppTheMemoryOfItsOwnProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        runApps(app, "com.example.mem.small", "com.example.mem.large");
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // With the shadow above, pids 100 and 300 give 100 KB and 300 KB of private dirty memory.
        processes.add(new ActivityManager.RunningAppProcessInfo("com.example.mem.small", 100, null));
        processes.add(new ActivityManager.RunningAppProcessInfo("com.example.mem.large", 300, null));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);

        List apps = ProcessScanTask.create().doScan();
        assertEquals(2, apps.size());
        for (Object item : apps) {
            AppInfo info = (AppInfo) item;
            long kb = info.getPackageName().endsWith("small") ? 100 : 300;
            // The scan reports KB times 1024 times 2: the small app gives 100 * 1024 * 2 = 204800
            // and the large one 614400.
            assertEquals(kb * 1024 * 2, info.getUsageTime());
        }
    }

    @Test
    public void batteryScoreRisesForAnAppAskingForCameraAndLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = "com.example.power.camera";
        runApps(app, name);
        // getInternalMutablePackageInfo edits the installed package in place, so the scan sees the
        // requested permissions.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(name).requestedPermissions = new String[]{
                "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};

        List apps = new PrivacyScanTask().doScan();
        assertEquals(1, apps.size());
        // The random part is 1 to 39 and the three permissions add 60: a score of at least 61,
        // shown as 61 / 100 * 1200000 + 600000 bytes or more.
        assertTrue(((AppInfo) apps.get(0)).getUsageTime() >= 1332000);
    }

    @Test
    public void processCleanReportsEachSelectedAppOnceWithItsSize() {
        AppInfo keep = new AppInfo("com.example.clean.keep");
        keep.setSelected(true);
        keep.setUsageTime(3000);
        AppInfo skip = new AppInfo("com.example.clean.skip");
        skip.setUsageTime(5000);
        // Only the selected app is reported, and the total sums the usage time of reported apps
        // alone: 3000, not 8000.
        ScanResult result = new ProcessCleaner(1).killProcesses(Arrays.asList(keep, skip));
        assertEquals(Collections.singletonList(keep), result.getItems());
        assertEquals(3000, result.getTotalSize());
    }
}
