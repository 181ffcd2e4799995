package com.alterel.main.activity;

import android.widget.TextView;

import com.alterel.main.dialog.JunkFilesConfirmDialog;
import com.alterel.main.model.TimeSpan;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.DeviceInfo;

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
        TimeSpan memory = DeviceInfo.getMemoryInfo(activity);
        // Start is read as the total and end as what is left, so this is the share in use, e.g.
        // 4000 total and 1000 left give 75; a zero total gives 0 instead of dividing by zero.
        int percent = memory.start > 0 ? (int) ((memory.start - memory.end) * 100 / memory.start) : 0;
        button.setText(activity.getString(R.string.main_memory_used, percent));
    }

    // Below a tenth of the storage free, the junk prompt shows once per reminder interval.
    void checkStorage() {
        TimeSpan storage = DeviceInfo.getTotalStorage(activity);
        AppPrefs prefs = AppPrefs.getInstance();
        // Days to milliseconds; 24L keeps the product in long, e.g. 3 days is 259,200,000 ms.
        long interval = prefs.getCleanRemindDay() * 24L * 3600 * 1000;
        // end * 10 < start means under a tenth is free, e.g. 5 GB free of 64 GB.
        if (storage.end * 10 < storage.start
                && System.currentTimeMillis() - prefs.getCleanRemindTime() > interval) {
            new JunkFilesConfirmDialog(activity).show();
        }
    }

    void onButtonClick() {
        ActivityPhoneBoost.start(activity);
    }
}
