package com.alterel.main.activity.applock;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Posted to reset the lock title: ends the owner's countdown, then restores the default lock
 * message.
 */
final class ResetTitleRunnable implements Runnable {
    ResetTitleRunnable(LockFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.countdown.onFinish();
        this.owner.titleView.setText(R.string.lock_message_01);
    }

    final LockFragment owner;
}
