/*
 * Posted task that asks the welcome screen to show its privacy policy prompt.
 */
package com.alterel.main.activity;

/**
 * 欢迎开始运行
 */
final class WelcomeStartRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeStartRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showPrivacyPolicy();
    }
}
