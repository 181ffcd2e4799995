/*
 * Clears the drawn lock pattern and sets the lock screen's message to its first prompt.
 */
package com.alterel.main.activity;

import alterel.phone.memory.booster.cleaner.R;

final class LockShowMessageRunnable implements Runnable {
    final LockActivity activity;

    LockShowMessageRunnable(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.lockView.clearPattern();
        activity.messageView.setText(R.string.lock_message_01);
    }
}
