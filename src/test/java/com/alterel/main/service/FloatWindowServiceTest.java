/*
 * Drives the bubble switch on the settings screen and checks three things together: the
 * preference, the service it starts, and the small window. Robolectric only records started
 * services, so runStartedService builds FloatWindowService from the recorded intent and runs
 * startCommand; the FloatWindowManager singleton then reports whether the window is showing. Each
 * test clears AppPrefs.instance first. Without overlay permission, a click leaves the preference
 * off and the check view unselected.
 */
package com.alterel.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alterel.main.activity.SettingsActivity;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.window.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {

    // Runs the service the switch started, as the system would.
    private static void runStartedService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        // Fails at once if the click started no service or a different one.
        assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void bubbleSwitchShowsAndRemovesTheSmallWindow() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.instance = null;
        // With overlay permission granted, the switch may turn the bubble on.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.settings_float_window).performClick();
        assertTrue(AppPrefs.getInstance().isLevitateWindow());
        runStartedService(app);
        assertTrue(FloatWindowManager.getInstance().isWindowShowing());

        activity.findViewById(R.id.settings_float_window).performClick();
        assertFalse(AppPrefs.getInstance().isLevitateWindow());
        // The second click also starts the service, and this time the window must be gone after
        // the command runs.
        runStartedService(app);
        assertFalse(FloatWindowManager.getInstance().isWindowShowing());
    }

    @Test
    public void withoutOverlayTheSwitchAsksAndStaysOff() {
        AppPrefs.instance = null;
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.settings_float_window).performClick();
        assertFalse(AppPrefs.getInstance().isLevitateWindow());
        // The check view's selected state must follow the preference and stay off.
        assertFalse(activity.findViewById(R.id.settings_float_window_check).isSelected());
    }
}
