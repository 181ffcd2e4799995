/*
 * Handles a tap on one interval row. It closes the owner's dialog, and while the owner's
 * selectedIndex is 0 it saves that row's day, resets the remind time to now and asks the
 * SettingsActivity to refresh.
 */
package com.alterel.main.dialog;

import android.view.View;

import com.alterel.main.activity.SettingsActivity;
import com.alterel.main.util.AppPrefs;

final class MessageIntervalItemListener implements View.OnClickListener {
    final MessageIntervalDialog owner;
    /**
     * The row position, used to index SettingsActivity.remindDays.
     */
    private int index;

    public MessageIntervalItemListener(MessageIntervalDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
        if (owner.selectedIndex == 0) {
            AppPrefs.getInstance().setCleanRemindDay(SettingsActivity.remindDays[index]);
            AppPrefs.getInstance().setCleanRemindTime(System.currentTimeMillis());
            ((SettingsActivity) owner.context).refreshSettings();
        }
    }
}
