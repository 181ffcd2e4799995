package com.alterel.main.mode.applock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alterel.main.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockReporterTest {

    @Test
    public void anUnlockedAppKeepsItsPassAsTheLockModeSays() {
        LockReporter reporter = LockReporter.getInstance();
        AppInfo app = new AppInfo("com.example.mode");
        reporter.addLockedApp(app);
        assertTrue(app.isSelected());
        assertTrue(reporter.onForeground("com.example.mode", 1000));

        // Mode 1: locked again every time it comes back.
        reporter.setLockMode(1);
        reporter.setAllowedPackage("com.example.mode");
        assertFalse(reporter.onForeground("com.example.mode", 2000));
        reporter.onForeground("com.example.launcher", 3000);
        assertTrue(reporter.onForeground("com.example.mode", 4000));

        // Mode 0: back within 3 minutes is let through, later it is not.
        reporter.setLockMode(0);
        reporter.setAllowedPackage("com.example.mode");
        reporter.onForeground("com.example.launcher", 10000);
        assertFalse(reporter.onForeground("com.example.mode", 60000));
        reporter.onForeground("com.example.launcher", 70000);
        assertTrue(reporter.onForeground("com.example.mode", 70000 + 181000));

        // Screen off ends any pass; an unlocked app is no longer locked.
        reporter.setAllowedPackage("com.example.mode");
        reporter.onScreenOff();
        assertTrue(reporter.onForeground("com.example.mode", 300000));
        reporter.removeLockedApp(app);
        assertFalse(app.isSelected());
        assertFalse(reporter.onForeground("com.example.mode", 300000));
    }
}
