package com.alterel.main.activity.applock;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Posted to reset the lock title: clears the owner's pattern, then restores the default lock
 * message.
 */
final class ResetTitleRunnable implements Runnable {
    ResetTitleRunnable(LockFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.lockView.clearPattern();
        this.owner.messageText.setText(R.string.lock_message_01);
    }

    final LockFragment owner;
}
