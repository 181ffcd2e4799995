/*
 * Posted task that moves the welcome screen on by calling its openMain.
 */
package com.alterel.main.activity;

/**
 * 延时开始运行
 */
final class WelcomeDelayRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeDelayRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openMain();
    }
}
