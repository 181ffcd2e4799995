/*
 * Resets the lock pattern after a failed attempt. If the shared error count is below the
 * activity's limit, it shows the retry message. Once the count reaches the limit, it disables
 * pattern input and starts the shared countdown.
 */
package com.alterel.main.activity;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.MyApplication;
import com.alterel.main.util.CountdownManager;

/**
 *
 * 锁的重试运行
 */
final class LockRetryRunnable implements Runnable {
    final LockActivity activity;

    LockRetryRunnable(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.lockView.clearPattern();
        // 错误次数未达到上限
        if (MyApplication.unlockErrorCount < activity.maxUnlockErrors) {
            activity.messageView.setText(R.string.lock_message_03);
        } else {
            activity.lockView.setInputEnabled(false);
            // 启动计时任务
            CountdownManager.getInstance().start();
        }
    }
}
