/*
 * Fills the device info screen's per-core text views with each core's current frequency. It then
 * reposts itself on the activity's handler, so it keeps running until it is removed from that
 * handler.
 */
package com.alterel.main.activity;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.DeviceInfo;

/**
 * 每1.5秒刷新一次各CPU核心的当前频率
 **/
final class CpuFreqUpdater implements Runnable {
    final DeviceInfoActivity activity;

    CpuFreqUpdater(DeviceInfoActivity deviceInfoActivity) {
        activity = deviceInfoActivity;
    }

    @Override
    public final void run() {
        // Until DeviceInfoLoader sets cpuCoreCount, no text is touched, but the task still
        // reschedules itself.
        if (activity.cpuCoreCount > 0) {
            activity.cpuFreqTexts = new String[activity.cpuCoreCount];
            for (int i = 0; i < activity.cpuCoreCount; i++) {
                int cpuFreq = DeviceInfo.getCpuCurFreq(i);

                if (cpuFreq > 0) {
                    // Integer division by 1000 turns a reading of 1804800 into "1804MHz"; a zero
                    // or negative reading shows the stopped text instead.
                    activity.cpuFreqTexts[i] = cpuFreq / 1000 + "MHz";
                } else {
                    activity.cpuFreqTexts[i] = activity.getString(R.string.equipment_stop);
                }
            }

            for (int i = 0; i < activity.cpuFreqTexts.length; i++) {
                activity.cpuNameViews[i].setText("CPU" + i);
                activity.cpuFreqViews[i].setText(activity.cpuFreqTexts[i]);
            }
        }

        activity.handler.postDelayed(this, 1500);
    }
}
