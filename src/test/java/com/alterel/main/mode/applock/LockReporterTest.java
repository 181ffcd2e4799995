/*
 * Tests LockReporter, the singleton that decides whether a package coming to the front must be
 * locked. The first test calls onForeground directly with chosen millisecond times to walk through
 * the lock modes and the pass granted by setAllowedPackage. The second lets the monitor started by
 * addLockedApp read usage events from the shadow, and counts the LockActivity starts it issues.
 */
package com.alterel.main.mode.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.alterel.main.activity.LockActivity;
import com.alterel.main.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockReporterTest {

    @Test
    public void anUnlockedAppKeepsItsPassAsTheLockModeSays() {
        LockReporter reporter = LockReporter.getInstance();
        AppInfo app = new AppInfo("com.example.mode");
        reporter.addLockedApp(app);
        // Adding an app to the lock list marks its AppInfo as selected.
        assertTrue(app.isSelected());
        // onForeground returns true when the lock screen must be shown for that package.
        assertTrue(reporter.onForeground("com.example.mode", 1000));

        // Mode 1: locked again every time it comes back.
        reporter.setLockMode(1);
        reporter.setAllowedPackage("com.example.mode");
        // In mode 1 the pass lets the app through once; the launcher coming to the front in
        // between ends it.
        assertFalse(reporter.onForeground("com.example.mode", 2000));
        reporter.onForeground("com.example.launcher", 3000);
        assertTrue(reporter.onForeground("com.example.mode", 4000));

        // Mode 0: back within 3 minutes is let through, later it is not.
        reporter.setLockMode(0);
        reporter.setAllowedPackage("com.example.mode");
        reporter.onForeground("com.example.launcher", 10000);
        // Left at 10000 and back at 60000, the app was away 50 s, under three minutes, so it is
        // let through.
        assertFalse(reporter.onForeground("com.example.mode", 60000));
        reporter.onForeground("com.example.launcher", 70000);
        // Away from 70000 to 251000, 181000 ms, just over the 180000 ms limit, so it is locked
        // again.
        assertTrue(reporter.onForeground("com.example.mode", 70000 + 181000));

        // Screen off ends any pass; an unlocked app is no longer locked.
        reporter.setAllowedPackage("com.example.mode");
        reporter.onScreenOff();
        // After screen off the pass granted just before no longer applies.
        assertTrue(reporter.onForeground("com.example.mode", 300000));
        reporter.removeLockedApp(app);
        assertFalse(app.isSelected());
        // Once removed from the list, the app is never locked.
        assertFalse(reporter.onForeground("com.example.mode", 300000));
    }

    /**
     * Drains every started activity, counting only LockActivity starts.
     */
    private static int lockScreensOpened(Application app) {
        int count = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LockActivity.class.getName().equals(next.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theMonitorOpensTheLockScreenOnceEachTimeALockedAppComesToTheFront() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent("com.example.locked", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Locking an app starts the monitor, which looks every 500 ms.
        LockReporter.getInstance().addLockedApp(new AppInfo("com.example.locked"));
        // 1600 ms covers three looks; the app stayed in front, so only one lock screen is
        // expected.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(1, lockScreensOpened(app));

        // The monitor reads the wall clock, which idling does not move: each move to the front
        // gets a millisecond of its own, between two looks.
        for (String front : new String[]{"com.example.launcher", "com.example.locked"}) {
            // The sleeps give each event a millisecond of its own, apart from the looks on either
            // side.
            Thread.sleep(5);
            usage.addEvent(front, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The launcher followed by the locked app gives exactly one new lock screen.
        assertEquals(1, lockScreensOpened(app));
    }
}
