/*
 * Runs after a failed pattern check to clear the drawn pattern. It then restores the verify
 * prompt, or, once the fragment's error count reaches five, disables input and starts the shared
 * countdown.
 */
package com.alterel.main.activity.applock;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.CountdownManager;

final class ResetLockRunnable implements Runnable {

    final LockFragment owner;

    ResetLockRunnable(LockFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        owner.lockView.clearPattern();
        if (owner.errorCount < 5) {
            owner.messageText.setText(R.string.lock_message_03);
        } else {
            // Too many failed attempts: block input until the countdown ends
            owner.lockView.setInputEnabled(false);
            CountdownManager.getInstance().start();
        }
    }
}
