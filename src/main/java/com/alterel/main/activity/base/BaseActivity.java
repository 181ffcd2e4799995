package com.alterel.main.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import common.app.core.manager.theme.Theme;

/**
 * Base of the app's screens: the content comes from getLayoutId(), initData runs first (returning
 * true when the screen has finished itself), then initViews gets the inflated content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True means the screen finished itself: no content is set and initViews never runs.
        if (initData(savedInstanceState)) {
            return;
        }
        // Inflated without a parent, so the root's layout params are dropped; setContentView then
        // gives it the window's.
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        initViews(contentView, savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected boolean initData(Bundle savedInstanceState) {
        return false;
    }

    protected void initViews(View contentView, Bundle savedInstanceState) {
    }

    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void onThemeChanged(Theme theme) {
    }

    protected boolean isSwipeEnabled() {
        return false;
    }
}
