package com.alterel.main.activity.applock;

import alterel.phone.memory.booster.cleaner.R;

final class UpdateTitleRunnable implements Runnable {
    UpdateTitleRunnable(LockFragment owner) {
        this.owner = owner;
    }

    /**
     * Clears the pattern, then picks the title from the step: 0 shows message 03, 1 shows message
     * 01, any other value shows message 02.
     */
    @Override
    public final void run() {
        this.owner.lockView.clearPattern();
        if (this.owner.step == 0) {
            this.owner.messageText.setText(R.string.lock_message_03);
            return;
        } else if (this.owner.step == 1) {
            this.owner.messageText.setText(R.string.lock_message_01);
            return;
        }
        this.owner.messageText.setText(R.string.lock_message_02);
    }

    final LockFragment owner;
}
