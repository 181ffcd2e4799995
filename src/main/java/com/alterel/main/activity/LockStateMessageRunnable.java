/*
 * Clears the lock pattern and picks the prompt from the activity's lock state. State 0 and state 1
 * each have their own message, and any other value falls back to a third.
 */
package com.alterel.main.activity;

import alterel.phone.memory.booster.cleaner.R;

final class LockStateMessageRunnable implements Runnable {
    final LockActivity activity;

    LockStateMessageRunnable(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.lockView.clearPattern();

        // 获取状态
        int state = activity.getLockState();
        if (state == 0) {
            activity.messageView.setText(R.string.lock_message_03);
        } else if (state == 1) {
            activity.messageView.setText(R.string.lock_message_01);

        } else {
            activity.messageView.setText(R.string.lock_message_02);
        }
    }
}
