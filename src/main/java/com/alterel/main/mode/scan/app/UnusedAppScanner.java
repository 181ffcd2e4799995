package com.alterel.main.mode.scan.app;

import com.alterel.main.model.AppInfo;

/**
 * The user apps not used for a long time: no use in the usage-stats window and installed before
 * it, or a last use older than the window.
 */
public final class UnusedAppScanner extends UserAppScanner {
    /**
     * The window AppUsageLoader reads usage stats over: 7 days.
     */
    static final long UNUSED_TIME = 7L * 24 * 3600 * 1000;

    @Override
    public final int getType() {
        return 21;
    }

    @Override
    protected boolean accept(AppInfo app) {
        // A last use of 0 counts as none recorded in the window, so the install time decides
        // instead.
        long since = System.currentTimeMillis() - UNUSED_TIME;
        return app.getLastUsed() > 0 ? app.getLastUsed() < since : app.getInstallTime() < since;
    }

    @Override
    protected String describe(AppInfo app) {
        return AppUsageScanner.describeLastUse(appContext, app);
    }
}
