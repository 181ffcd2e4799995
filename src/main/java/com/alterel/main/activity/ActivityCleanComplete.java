package com.alterel.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.apps.CompleteFunctionFragment;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.view.CustomToolbarLayout;

/**
 * Result screen of a finished task: the title of the task, its result message, and the other
 * features to try (the one the user came from is hidden).
 */
public class ActivityCleanComplete extends BaseActivity {

    static final String KEY_TITLE = "KEY_TITLE";
    static final String KEY_FROM = "KEY_FROM";
    static final String KEY_MESSAGE = "KEY_MESSAGE";

    /**
     * fromType: 0 boost, 1 cool, 2 battery, 3 manager, 4 junk (see CompleteFunctionFragment).
     */
    public static void start(Context context, int titleRes, int fromType, String message) {
        Intent intent = new Intent(context, ActivityCleanComplete.class);
        intent.putExtra(KEY_TITLE, titleRes);
        intent.putExtra(KEY_FROM, fromType);
        intent.putExtra(KEY_MESSAGE, message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_complete;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        Intent intent = getIntent();
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout))
                .setupToolbar(this, intent.getIntExtra(KEY_TITLE, R.string.app_name));
        ((TextView) contentView.findViewById(R.id.complete_message))
                .setText(intent.getStringExtra(KEY_MESSAGE));
        ((AppBarLayout) contentView.findViewById(R.id.complete_appbar)).addOnOffsetChangedListener(
                new CleanCompleteOffsetListener(this, contentView.findViewById(R.id.complete_header)));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.complete_function_container,
                            CompleteFunctionFragment.newInstance(intent.getIntExtra(KEY_FROM, -1)))
                    .commit();
        }
    }
}
