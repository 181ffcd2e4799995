package com.alterel.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.CustomToolbarLayout;

/**
 * Device info: the 12 rows DeviceInfoLoader fills (model, Android version, screen, storage,
 * cameras, CPU) and one row per CPU core whose frequency CpuFreqUpdater refreshes every 1.5 s.
 */
public class DeviceInfoActivity extends BaseActivity {

    /**
     * Labels of the rows, in the order of the indexes DeviceInfoLoader publishes.
     */
    private static final int[] INFO_LABELS = {
            R.string.device_info_model, R.string.device_info_android, R.string.device_info_screen,
            R.string.device_info_data_total, R.string.device_info_internal, R.string.device_info_external,
            R.string.device_info_resolution, R.string.device_info_back_camera,
            R.string.device_info_front_camera, R.string.device_info_hardware, R.string.device_info_cores,
            R.string.device_info_frequency
    };

    TextView[] infoViews;
    /**
     * Volatile, so a count written on one thread is seen by reads on another without a lock.
     */
    volatile int cpuCoreCount;
    String[] cpuFreqTexts;
    TextView[] cpuNameViews;
    TextView[] cpuFreqViews;
    final Handler handler = new Handler(Looper.getMainLooper());
    CpuFreqUpdater cpuFreqUpdater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, R.string.device_info_title);

        ViewGroup infoContainer = (ViewGroup) contentView.findViewById(R.id.device_info_container);
        infoViews = new TextView[INFO_LABELS.length];
        for (int i = 0; i < INFO_LABELS.length; i++) {
            infoViews[i] = addRow(infoContainer, getString(INFO_LABELS[i]));
        }

        // The rows are made for the cores found now; the loader stores the same count later.
        int coreCount = Math.max(DeviceInfo.getCpuCoreCount(), 0);
        ViewGroup cpuContainer = (ViewGroup) contentView.findViewById(R.id.device_cpu_container);
        // A count of 0 makes empty arrays and no core rows.
        cpuNameViews = new TextView[coreCount];
        cpuFreqViews = new TextView[coreCount];
        for (int i = 0; i < coreCount; i++) {
            cpuFreqViews[i] = addRow(cpuContainer, "CPU" + i);
            // The label is taken as the row's first child; the cast fails if the row layout puts
            // another view first.
            cpuNameViews[i] = (TextView) ((ViewGroup) cpuFreqViews[i].getParent()).getChildAt(0);
        }

        new DeviceInfoLoader(this).execute();
        cpuFreqUpdater = new CpuFreqUpdater(this);
        // Posted rather than run, so the first refresh comes on a later main-loop pass, after
        // every row exists.
        handler.post(cpuFreqUpdater);
    }

    /**
     * Adds a "label: value" row to the container and returns its value view.
     */
    private TextView addRow(ViewGroup container, String label) {
        // Inflated against the container only for its layout params; the row is added by hand
        // below.
        View row = getLayoutInflater().inflate(R.layout.layout_device_info_item, container, false);
        ((TextView) row.findViewById(R.id.item_name)).setText(label);
        container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return (TextView) row.findViewById(R.id.item_des);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending refresh, so the updater no longer runs once the screen is gone.
        handler.removeCallbacks(cpuFreqUpdater);
        super.onDestroy();
    }
}
