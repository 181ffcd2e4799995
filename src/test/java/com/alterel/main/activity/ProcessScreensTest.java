package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;


import alterel.phone.memory.booster.cleaner.R;

/**
 * Boost, cooler and battery saver each list the running apps their scan finds, and their action
 * stops only the selected apps through ProcessCleaner before ending on the result screen.
 */
@RunWith(RobolectricTestRunner.class)
// The rocket's AnimationSet composes matrices every frame: the legacy shadow Matrix slows to a halt.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessScreensTest {

    /** Installs user apps that were used a moment ago, so the process scan finds them. */
    static void runApps(Application app, String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                    .addEvent(name, System.currentTimeMillis() - 1000, UsageEvents.Event.ACTIVITY_RESUMED);
        }
    }

    private static void checkScreen(Class<? extends Activity> screen, int from, String keep, String drop)
            throws Exception {
        // The rocket's shake, clouds and rain loop until the screen is gone: frames come only as
        // the test advances the clock, or idling would never end.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        runApps(app, keep, drop);
        final Activity activity = Robolectric.buildActivity(screen).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.process_list_recycler);
        JunkCleanTest.waitFor(() -> list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);

        // Tapping the row of one app unselects it; only the other app is to be stopped.
        for (int i = 0; i < 2; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (drop.equals(((TextView) row.findViewById(R.id.item_name)).getText().toString())) {
                row.performClick();
            }
        }
        activity.findViewById(R.id.process_list_button).performClick();

        final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        JunkCleanTest.waitFor(() -> keep.equals(shadowOf(am).getBackgroundPackage()));
        JunkCleanTest.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCleanComplete.class.getName(), next.getComponent().getClassName());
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
}
