package com.alterel.main.mode.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Copies each BATTERY_CHANGED extra into the shared BatteryInfo, then notifies every listener.
 */
final class BatteryReceiver extends BroadcastReceiver {
    final BatteryMonitor monitor;

    BatteryReceiver(BatteryMonitor batteryMonitor) {
        this.monitor = batteryMonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.monitor.info.setLevel(intent.getIntExtra("level", 0));
            this.monitor.info.setStatus(intent.getIntExtra("status", 0));
            this.monitor.info.setTemperature(intent.getIntExtra("temperature", 0));
            this.monitor.info.setVoltage(intent.getIntExtra("voltage", 0));
            this.monitor.info.setScale(intent.getIntExtra("scale", 0));
            this.monitor.info.setPlugged(intent.getIntExtra("plugged", 0));
            // A missing health extra falls back to 1. The other missing int extras become 0.
            this.monitor.info.setHealth(intent.getIntExtra("health", 1));
            this.monitor.info.setTechnology(intent.getStringExtra("technology"));
            // Listeners all receive the same mutable BatteryInfo instance, not a snapshot.
            for (BatteryListener batteryListener : this.monitor.listeners) {
                if (batteryListener != null) {
                    batteryListener.onBatteryChanged(this.monitor.info);
                }
            }
        }
    }
}
