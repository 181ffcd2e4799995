package com.alterel.main.activity;

/**
 * 延时开始运行
 */
final class WelcomeDelayRunnable implements Runnable {
    /**
     * Delayed runnable that forwards to another WelcomeActivity step.
     */
    final WelcomeActivity activity;

    WelcomeDelayRunnable(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

    @Override
    public final void run() {
        activity.openMain();
    }
}
