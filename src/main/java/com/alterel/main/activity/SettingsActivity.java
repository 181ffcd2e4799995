/*
 * Shows and changes the background settings: onClick flips a preference or opens a screen for each
 * row, then refreshSettings redraws every check from AppPrefs and reschedules the reminder alarm.
 * Turning on the bubble needs overlay permission, and without it floatWindowPending carries the
 * request across the trip to the permission screen so that onResume can finish it. The auto-clean
 * row only opens the system accessibility settings with a guide on top. Its check follows whether
 * CleanService has an instance, not a stored preference.
 */
package com.alterel.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.dialog.MessageIntervalDialog;
import com.alterel.main.service.CleanRemindReceiver;
import com.alterel.main.service.CleanService;
import com.alterel.main.service.FloatWindowService;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.PermissionUtils;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.ToastUtils;

/**
 * Settings read by the background jobs: the floating memory bubble, the clean reminder and its
 * interval, and the accessibility auto clean.
 */
public final class SettingsActivity extends BaseActivity implements View.OnClickListener {

    // Rows of the reminder-interval dialog, by index: its label and its day count.
    public static final int[] remindLabels = { R.string.remind_interval_1, R.string.remind_interval_3,
            R.string.remind_interval_7, R.string.remind_interval_15 };
    /**
     * Index i pairs remindLabels[i] with remindDays[i], so both arrays must keep the same length
     * and order; a stored day count of 7 matches index 2 and shows remind_interval_7.
     */
    public static final int[] remindDays = { 1, 3, 7, 15 };

    /**
     * These checks show a setting as on through their selected state.
     */
    private View floatWindowCheck;
    private View cleanRemindCheck;
    private View autoCleanCheck;
    private TextView remindIntervalText;

    // Set while the user is away granting the overlay for the bubble; onResume finishes the switch.
    private boolean floatWindowPending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.settings_toolbar))
                .setupToolbar(this, R.string.settings_title);
        floatWindowCheck = contentView.findViewById(R.id.settings_float_window_check);
        cleanRemindCheck = contentView.findViewById(R.id.settings_clean_remind_check);
        autoCleanCheck = contentView.findViewById(R.id.settings_auto_clean_check);
        remindIntervalText = (TextView) contentView.findViewById(R.id.settings_remind_interval_text);
        contentView.findViewById(R.id.settings_float_window).setOnClickListener(this);
        contentView.findViewById(R.id.settings_clean_remind).setOnClickListener(this);
        contentView.findViewById(R.id.settings_remind_interval).setOnClickListener(this);
        contentView.findViewById(R.id.settings_auto_clean).setOnClickListener(this);
        refreshSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch is only finished if the overlay was really granted; the flag is cleared
        // either way, so a later resume with no new request does nothing.
        if (floatWindowPending && PermissionUtils.hasOverlayPermission(this)) {
            setFloatWindow(true);
        }
        floatWindowPending = false;
        // Redrawing on every resume also picks up the accessibility service being turned on or off
        // in system settings while the user was away.
        refreshSettings();
    }

    @Override
    public void onClick(View v) {
        AppPrefs prefs = AppPrefs.getInstance();
        switch (v.getId()) {
            case R.id.settings_float_window:
                // Turning the bubble off needs no permission; turning it on goes straight through
                // when the overlay is already allowed, and otherwise waits for onResume.
                if (prefs.isLevitateWindow()) {
                    setFloatWindow(false);
                } else if (PermissionUtils.hasOverlayPermission(this)) {
                    setFloatWindow(true);
                } else {
                    floatWindowPending = true;
                    PermissionUtils.showOverlayPermissionDialog(this);
                }
                break;
            case R.id.settings_clean_remind:
                // The refresh after the switch reschedules the alarm from the flipped flag.
                prefs.setNotifiMessage(!prefs.isNotifiMessage());
                break;
            case R.id.settings_remind_interval:
                new MessageIntervalDialog(this).show();
                break;
            case R.id.settings_auto_clean:
                // If no activity handles the accessibility settings intent, startActivity throws,
                // and the toast is shown instead of the guide.
                try {
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    PermissionGuideActivity.show(this, 2);
                } catch (Exception e) {
                    ToastUtils.show(this, R.string.open_permission_failed);
                }
                break;
            default:
                // A view that is not one of the four rows returns without a refresh.
                return;
        }
        refreshSettings();
    }

    private void setFloatWindow(boolean on) {
        AppPrefs.getInstance().setLevitateWindow(on);
        // The service shows or removes the bubble from the new setting.
        FloatWindowService.start(this);
    }

    /**
     * Shows the stored settings and sets the reminder alarm from them; the interval dialog calls
     * it after a choice.
     */
    public void refreshSettings() {
        AppPrefs prefs = AppPrefs.getInstance();
        // Rescheduling on each refresh keeps the alarm in step with the current reminder flag and
        // interval.
        CleanRemindReceiver.schedule(this);
        floatWindowCheck.setSelected(prefs.isLevitateWindow());
        cleanRemindCheck.setSelected(prefs.isNotifiMessage());
        autoCleanCheck.setSelected(CleanService.getInstance() != null);
        int day = prefs.getCleanRemindDay();
        // A linear search over the four day counts; a stored day that is not 1, 3, 7 or 15 leaves
        // the text as it was.
        for (int i = 0; i < remindDays.length; i++) {
            if (remindDays[i] == day) {
                remindIntervalText.setText(remindLabels[i]);
            }
        }
    }
}
