/*
 * Shows four remind-interval choices in a CommonDialog. Each row's label and day value come from
 * SettingsActivity.remindLabels and remindDays at the same index. The row whose day equals the
 * stored clean-remind day is shown as checked. A tap is handled by MessageIntervalItemListener
 * with that row's index.
 */
package com.alterel.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.SettingsActivity;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.view.CommonDialog;

public final class MessageIntervalDialog extends LinearLayout {
    /**
     * Four row ids. remindLabels and remindDays must each have at least four entries, or the loop
     * throws.
     */
    private final int[] itemIds = { R.id.dialog_message_item_01,
            R.id.dialog_message_item_02, R.id.dialog_message_item_03,
            R.id.dialog_message_item_04 };
    /**
     * context and dialog are package-private because MessageIntervalItemListener reads them, and
     * it casts context to SettingsActivity.
     */
    Context context;
    CommonDialog dialog;

    int selectedIndex = 0;

    public MessageIntervalDialog(Context context) {
        super(context);
        this.context = context;
        this.selectedIndex = 0;
        LayoutInflater.from(context).inflate(R.layout.dialog_message, this);
        TextView titleView = (TextView) findViewById(R.id.dialog_message_title);
        int index = 0;
        while (index < this.itemIds.length) {
            View itemView = findViewById(this.itemIds[index]);
            TextView msgText = (TextView) itemView
                    .findViewById(R.id.dialog_message_item_text);
            ImageView msgCheck = (ImageView) itemView
                    .findViewById(R.id.dialog_message_item_check);
            msgText.setText(SettingsActivity.remindLabels[index]);
            // This is an exact comparison, so if the stored day matches none of the four values,
            // no row is checked.
            msgCheck.setSelected(AppPrefs.getInstance().getCleanRemindDay() == SettingsActivity.remindDays[index]);
            itemView.setOnClickListener(new MessageIntervalItemListener(this, index));
            ++index;
        }
        titleView.setText(R.string.message_remind_interval);
    }

    public final void show() {
        dialog = new CommonDialog(context, this);
        dialog.show();
    }
}
