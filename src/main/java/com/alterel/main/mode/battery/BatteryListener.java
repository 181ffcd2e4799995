/*
 * Callback that BatteryReceiver runs with the shared BatteryInfo after each update.
 */
package com.alterel.main.mode.battery;

public interface BatteryListener {
    void onBatteryChanged(BatteryInfo batteryInfo);
}
