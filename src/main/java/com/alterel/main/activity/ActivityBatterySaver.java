package com.alterel.main.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.animation.PowerScanPanel;
import com.alterel.main.adapter.BatteryAdapter;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.privacy.PrivacyScanTask;
import com.alterel.main.util.AppPrefs;
import com.lb.library.AnimationListenerAdapter;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Battery saver: the power overlay counts up while the battery-drain scan (type 17) runs, then the
 * apps are listed with their share of the drain; saving stops the selected ones through the scan's
 * ProcessCleaner and shows the result.
 */
public class ActivityBatterySaver extends ProcessListActivity {

    private PowerScanPanel scanPanel;
    private BatteryAdapter adapter;
    private TextView selectedText;

    public static void start(Context context) {
        start(context, ActivityBatterySaver.class);
    }

    @Override
    protected int getTitleId() {
        return R.string.home_powersaving;
    }

    @Override
    protected int getActionId() {
        return R.string.saver_action;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new BatteryAdapter(this);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected void initHeader(View contentView) {
        selectedText = (TextView) contentView.findViewById(R.id.process_list_size);
        ((TextView) contentView.findViewById(R.id.process_list_count)).setText(R.string.saver_count);
        scanPanel = new PowerScanPanel(this);
        scanPanel.show();
    }

    @Override
    protected ScanTask createScanTask() {
        return new PrivacyScanTask();
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
        scanPanel.updatePercent(progress);
    }

    @Override
    public void onResult(int type, List results) {
        scanPanel.hide();
        adapter.setItems(results);
        showResult();
        onSizeChanged(0);
    }

    /**
     * The header shows how many apps are selected; the size the adapter reports is not used.
     */
    @Override
    public void onSizeChanged(long size) {
        long selected = adapter.getTotalSize();
        selectedText.setText(String.valueOf(selected));
        actionButton.setEnabled(selected > 0);
    }

    @Override
    public void onClick(View v) {
        List items = adapter.getItems();
        final int count = (int) adapter.getTotalSize();
        if (count == 0) {
            ToastUtils.show(this, R.string.process_list_select);
            return;
        }
        AppPrefs.getInstance().setPowerTime(System.currentTimeMillis());
        cleanSelected(items, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ActivityCleanComplete.start(ActivityBatterySaver.this, R.string.home_powersaving, 2,
                        getString(R.string.saver_complete, count));
                finish();
            }
        });
    }
}
