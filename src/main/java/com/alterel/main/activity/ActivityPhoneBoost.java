/*
 * Fills the hooks of ProcessListActivity for the boost screen: titles, a PhoneBoostAdapter that
 * reports selection changes through onSizeChanged, the two header texts and a process scan. Scan
 * progress counts the header up, and the result fills the adapter and sets the count and size. The
 * action button is enabled only while something is selected. A tap cleans the selection, then
 * chains the clean animation, the rocket and the result screen before finishing.
 */
package com.alterel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.animation.RocketPanel;
import com.alterel.main.adapter.PhoneBoostAdapter;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.SpeedTimer;
import com.lb.library.AnimationListenerAdapter;
import com.lb.library.CollectionUtils;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Phone boost: lists the running apps (type 1 process scan), stops the selected ones through the
 * scan's ProcessCleaner, launches the rocket and then shows the result with the freed memory.
 */
public class ActivityPhoneBoost extends ProcessListActivity {

    private PhoneBoostAdapter adapter;
    private TextView sizeText;
    private TextView countText;

    public static void start(Context context) {
        start(context, ActivityPhoneBoost.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Type 0 opens the memory whitelist, whose apps the process scan leaves out.
        menu.add(R.string.whitelist_process_title).setIntent(new Intent(this, WhitelistActivity.class).putExtra("type", 0));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getTitleId() {
        return R.string.home_accelerator;
    }

    @Override
    protected int getActionId() {
        return R.string.boost_action;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Kept in a field because onResult, onSizeChanged and onClick all read the items back from
        // it.
        adapter = new PhoneBoostAdapter(getLayoutInflater());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected void initHeader(View contentView) {
        sizeText = (TextView) contentView.findViewById(R.id.process_list_size);
        countText = (TextView) contentView.findViewById(R.id.process_list_count);
    }

    @Override
    protected ScanTask createScanTask() {
        return ProcessScanTask.create();
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
        // While scanning, the header counts up the memory found so far.
        sizeText.setText(DeviceInfo.formatSize(currentSize));
    }

    @Override
    public void onResult(int type, List results) {
        adapter.setItems(results);
        showResult();
        countText.setText(getString(R.string.process_list_count, CollectionUtils.size(results)));
        // Passes the scanned total through onSizeChanged, so the header and button are set just as
        // after a selection change.
        onSizeChanged(AppInfoHelper.sumSize(results, false));
    }

    @Override
    public void onSizeChanged(long size) {
        sizeText.setText(DeviceInfo.formatSize(size));
        // The button is enabled only while one or more apps are selected.
        actionButton.setEnabled(AppInfoHelper.countSelected(adapter.getItems(), false) > 0);
    }

    @Override
    public void onClick(View v) {
        List items = adapter.getItems();
        // With nothing selected, a hint toast is shown and nothing is cleaned.
        if (AppInfoHelper.countSelected(items, false) == 0) {
            ToastUtils.show(this, R.string.process_list_select);
            return;
        }
        // Built before cleaning starts and kept final so the nested listeners can hand it to the
        // result screen.
        final String message = getString(R.string.speed_free_memory,
                DeviceInfo.formatSize(AppInfoHelper.sumSize(items, false)));
        SpeedTimer.recordSpeedTime();
        // Order: the clean animation ends, then the rocket plays, then the result screen opens;
        // finish() comes last so the result screen replaces this one.
        cleanSelected(items, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                new RocketPanel().show(ActivityPhoneBoost.this, new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ActivityCleanComplete.start(ActivityPhoneBoost.this, R.string.home_accelerator, 0, message);
                        finish();
                    }
                });
            }
        });
    }
}
