package com.alterel.main.mode.applock;

import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.AppPrefs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * State of the app lock: the locked apps (kept in DatabaseManager's locked-app table), the lock
 * mode and the package let through after an unlock. LockMonitor reports the app in front here and
 * opens the lock screen when onForeground says so.
 */
public final class LockReporter {

    /**
     * Lock modes, as AppLockSettingsFragment orders its rows: 0 locks again 3 minutes after the
     * app left the front, 1 every time it leaves, 2 only once the screen turns off.
     */
    private static final long RELOCK_DELAY = 3 * 60 * 1000L;

    private static LockReporter instance;

    /**
     * Loaded from the database on first use, then kept in memory; add and remove update both.
     */
    private Set<String> lockedPackages;
    private int lockMode;
    private String allowedPackage;
    // When the allowed package left the front; 0 while it is still there.
    private long leftTime;

    private LockReporter() {
        // Read once; after that only setLockMode changes it.
        lockMode = AppPrefs.getInstance().getAppLockMode();
    }

    public static synchronized LockReporter getInstance() {
        if (instance == null) {
            instance = new LockReporter();
        }
        return instance;
    }

    private Set<String> getLockedPackages() {
        if (lockedPackages == null) {
            lockedPackages = new HashSet<>();
            for (AppInfo app : (List<AppInfo>) DatabaseManager.getInstance().getLockedApps()) {
                lockedPackages.add(app.getPackageName());
            }
        }
        return lockedPackages;
    }

    /**
     * Locks the app and marks it selected, so that its row keeps the check.
     */
    public synchronized void addLockedApp(AppInfo app) {
        app.setSelected(true);
        // Only a package new to the set is inserted, so repeated locks add no second row.
        if (getLockedPackages().add(app.getPackageName())) {
            DatabaseManager.getInstance().insertLockedApp(app);
        }
        // Restarts the monitor, which stops itself while no app is locked.
        LockMonitor.getInstance().start();
    }

    public synchronized void removeLockedApp(AppInfo app) {
        app.setSelected(false);
        getLockedPackages().remove(app.getPackageName());
        // With the last app removed, the monitor ends on its next pass.
        DatabaseManager.getInstance().removeLockedApp(app);
    }

    public synchronized boolean hasLockedApps() {
        return !getLockedPackages().isEmpty();
    }

    public synchronized void setLockMode(int mode) {
        lockMode = mode;
    }

    /**
     * Lets the package through the lock; null lets none through.
     */
    public synchronized void setAllowedPackage(String packageName) {
        allowedPackage = packageName;
        // A new pass starts with its app counted as in front.
        leftTime = 0;
    }

    /**
     * Takes the package now in front (never this app's own) and returns true when it must be
     * locked. The allowed package keeps its pass until it leaves the front in mode 1, until 3
     * minutes after that in mode 0, and in every mode until the screen turns off.
     */
    public synchronized boolean onForeground(String packageName, long now) {
        if (packageName.equals(allowedPackage)) {
            // Mode 0 example: it left at t and comes back at t + 200000 ms, over 180000, so the
            // pass is dropped and it is locked; back at t + 60000 it stays open.
            if (leftTime != 0 && lockMode == 0 && now - leftTime > RELOCK_DELAY) {
                allowedPackage = null;
            }
            leftTime = 0;
        } else if (allowedPackage != null && leftTime == 0) {
            if (lockMode == 1) {
                allowedPackage = null;
            } else {
                leftTime = now;
            }
        }
        return getLockedPackages().contains(packageName) && !packageName.equals(allowedPackage);
    }

    public synchronized void onScreenOff() {
        allowedPackage = null;
        leftTime = 0;
    }
}
