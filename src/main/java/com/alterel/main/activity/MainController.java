package com.alterel.main.activity;

import android.widget.TextView;

import com.alterel.main.model.TimeSpan;
import com.alterel.main.util.DeviceInfo2;

import alterel.phone.memory.booster.cleaner.R;

/**
 * The home screen's memory button: it shows how much memory is in use, and a tap boosts.
 */
final class MainController {

    private final ActivityMain activity;

    private final TextView button;

    MainController(ActivityMain activity, TextView button) {
        this.activity = activity;
        this.button = button;
    }

    void refresh() {
        TimeSpan memory = DeviceInfo2.getMemoryInfo(activity);
        int percent = memory.start > 0 ? (int) ((memory.start - memory.end) * 100 / memory.start) : 0;
        button.setText(activity.getString(R.string.main_memory_used, percent));
    }

    void onButtonClick() {
        ActivityPhoneBoost.start(activity);
    }
}
