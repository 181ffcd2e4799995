/*
 * Saves one lock-mode row's fixed index to AppPrefs and LockReporter, then re-marks the rows.
 */
package com.alterel.main.activity.applock;

import android.view.View;

import com.alterel.main.mode.applock.LockReporter;
import com.alterel.main.util.AppPrefs;

final class ModeClickListener implements View.OnClickListener {
    private int mode;

    public ModeClickListener(AppLockSettingsFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // Saved first, because refreshModeChecks reads the mode back from AppPrefs.
        AppPrefs.getInstance().setAppLockMode(this.mode);
        LockReporter.getInstance().setLockMode(this.mode);
        AppLockSettingsFragment.refreshModeChecks(this.owner);
    }

    final AppLockSettingsFragment owner;
}
