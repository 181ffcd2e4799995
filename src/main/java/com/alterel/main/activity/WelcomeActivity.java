/*
 * A splash flow driven by main-looper runnables. initViews posts a WelcomeStartRunnable instead of
 * acting inline, and onPrivacyAccepted queues a WelcomeDelayRunnable one second later. openMain
 * starts ActivityMain and finishes the splash, so back does not return to it.
 */
package com.alterel.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alterel.main.activity.base.BaseActivity;
import com.prisario.privacy.PrivacyPolicy;

import alterel.phone.memory.booster.cleaner.R;

/**
 * The launcher: a splash that asks for privacy consent, then opens the home screen.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Milliseconds between consent and opening, passed to postDelayed.
     */
    private static final long OPEN_DELAY = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        handler.post(new WelcomeStartRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Drops any runnable still pending, so a splash closed during the delay never opens the
        // home screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void showPrivacyPolicy() {
        PrivacyPolicy.show(this, R.string.privacy_policy_title, R.string.privacy_policy_message,
                new PrivacyPolicyCallback(this));
    }

    public void onPrivacyAccepted() {
        handler.postDelayed(new WelcomeDelayRunnable(this), OPEN_DELAY);
    }

    void openMain() {
        startActivity(new Intent(this, ActivityMain.class));
        finish();
    }
}
