package com.alterel.main.activity;

/**
 * Runs when the big-file filter is confirmed: scans again, so the list follows the new filter.
 */
final class BigfileRescanRunnable implements Runnable {
    final ActivityBigfile activity;

    BigfileRescanRunnable(ActivityBigfile activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The new scan follows whatever filter was just confirmed.
        activity.startScan();
    }
}
