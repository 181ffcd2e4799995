/*
 * An Android CountDownTimer of 30 seconds that ticks each second and drives CountdownManager's
 * shared fields.
 */
package com.alterel.main.util;

import android.os.CountDownTimer;

/**
 * 延时器定时任务.
 */
final class CountdownTimerTask extends CountDownTimer {
	
	final CountdownManager manager;
	
    public CountdownTimerTask(CountdownManager manager) {
        super(30 * 1000, 1 * 1000);
		this.manager = manager;
    }

    @Override
    public final void onFinish() {
        manager.running = false;
        if (manager.listener != null) {
        	manager.listener.onFinish();
        	manager.remainingSeconds = 30;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (manager.listener != null) {
        	// The count comes from this field, not from millisUntilFinished, and it drops only
        	// while a listener is set; the first report after start is 29.
        	manager.remainingSeconds--;
        	manager.listener.onTick(manager.remainingSeconds);
        }
    }
}
