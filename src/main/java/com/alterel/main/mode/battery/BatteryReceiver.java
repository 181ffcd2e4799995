/*
 * Receiver that BatteryMonitor registers for battery-changed broadcasts. It copies the intent
 * extras into the monitor's shared BatteryInfo, then passes that object to each non-null listener.
 */
package com.alterel.main.mode.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {
    final BatteryMonitor monitor;

    BatteryReceiver(BatteryMonitor batteryMonitor) {
        this.monitor = batteryMonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Missing extras fall back to 0, except health, which falls back to 1.
            this.monitor.info.setLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
            this.monitor.info.setStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0));
            this.monitor.info.setTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
            this.monitor.info.setVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
            this.monitor.info.setScale(intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
            this.monitor.info.setPlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
            this.monitor.info.setHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1));
            // Technology is null when the extra is absent.
            this.monitor.info.setTechnology(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
            // Listeners run on the thread that delivers the broadcast, which is the main thread
            // for a receiver registered without a handler.
            for (BatteryListener batteryListener : this.monitor.listeners) {
                if (batteryListener != null) {
                    batteryListener.onBatteryChanged(this.monitor.info);
                }
            }
        }
    }
}
