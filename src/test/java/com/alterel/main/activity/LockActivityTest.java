/*
 * Drives the app lock from a package coming to the front to unlocking it. A foreground usage event
 * for a package is recorded in the UsageStatsManager shadow, and adding that package to
 * LockReporter makes the monitor start LockActivity with the package in EXTRA_PACKAGE. The built
 * activity then gets a wrong pattern and the right one through onPatternInput. The stored password
 * in AppPrefs and the locked list in LockReporter are singletons, so both carry state into the
 * monitor and the activity.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.alterel.main.mode.applock.LockReporter;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Test
    public void lockedAppInFrontOpensLockActivityAndTheRightPatternLetsItThrough() {
        Application app = RuntimeEnvironment.getApplication();
        String locked = "com.example.locked";
        // Patterns are strings of cell indices, the same form onPatternInput receives, so "0125"
        // is what the right draw must produce.
        AppPrefs.getInstance().setAppLockPassword("0125");
        // The event is stamped 100 ms before now, so it is already in the past when the monitor
        // reads events by wall-clock time.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(locked)
                        .setTimeStamp(System.currentTimeMillis() - 100)
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        LockReporter.getInstance().addLockedApp(new AppInfo(locked));
        // Runs the monitor check that addLockedApp posted, which starts the lock screen.
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(locked, intent.getStringExtra(LockActivity.EXTRA_PACKAGE));

        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        lock.onPatternInput("8765");
        assertFalse(lock.isFinishing());
        // Lets the delayed work queued by the wrong input run before the next attempt.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // Meanwhile the monitor asked for the lock screen again: it is the one showing.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // The queue was just emptied, so the final assertion sees only starts issued after the
        // right pattern.
        lock.onPatternInput("0125");
        assertTrue(lock.isFinishing());
        // Still in front, the app is now let through.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No start within a second means the package stays let through while it remains in front.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
