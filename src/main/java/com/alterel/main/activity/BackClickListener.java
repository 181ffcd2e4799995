/*
 * Click listener that makes any view act like the back key by calling onBackPressed on the given
 * activity.
 */
package com.alterel.main.activity;

import android.app.Activity;
import android.view.View;

/**
 *
 * 返回点击
 */
public final class BackClickListener implements View.OnClickListener {
    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
