package com.alterel.main.activity;

import android.view.View;

/**
 *
 * 返回点击
 */
final class BackClickListener implements View.OnClickListener {
    /**
     * Routes a click to the activity's normal back handling.
     */
    final ActivityAppReset activity;

    BackClickListener(ActivityAppReset appreset) {
        activity = appreset;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
