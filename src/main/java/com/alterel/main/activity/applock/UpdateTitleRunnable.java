package com.alterel.main.activity.applock;

import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

final class UpdateTitleRunnable implements Runnable {
    UpdateTitleRunnable(LockFragment owner) {
        this.owner = owner;
    }

    /**
     * Ends the countdown, then picks the title from lockState: 0 shows message 03, 1 shows message
     * 01, any other value shows message 02.
     */
    @Override
    public final void run() {
        this.owner.countdown.onFinish();
        TextView titleView;
        if (this.owner.lockState == 0) {
            titleView = this.owner.titleView;
            titleView.setText(R.string.lock_message_03);
            return;
        } else if (this.owner.lockState == 1) {
            titleView = this.owner.titleView;
            titleView.setText(R.string.lock_message_01);
            return;
        } else {
            titleView = this.owner.titleView;
        }
        titleView.setText(R.string.lock_message_02);
    }

    final LockFragment owner;
}
