/*
 * Lazily created singleton that keeps one battery-changed receiver registered while at least one
 * BatteryListener is present. addListener registers the receiver when the first listener arrives,
 * and removeListener unregisters it when the last one leaves. In between, BatteryReceiver fills
 * the shared info and calls every listener.
 */
package com.alterel.main.mode.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lb.library.ApplicationHolder;
import com.lb.library.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BatteryMonitor {
    private static BatteryMonitor instance;
    private BatteryReceiver receiver;
    /**
     * Package-visible so that BatteryReceiver can write into the info and walk the listeners
     * directly.
     */
    final BatteryInfo info = new BatteryInfo();
    final List<BatteryListener> listeners = new ArrayList<>();

    private BatteryMonitor() {
    }

    public static BatteryMonitor getInstance() {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    public final void addListener(BatteryListener batteryListener) {
        if (!this.listeners.contains(batteryListener)) {
            this.listeners.add(batteryListener);
        }
        // The receiver is created at most once. If the application context is not yet available,
        // nothing is registered and the next addListener tries again. Battery-changed broadcasts
        // are sticky, so registering delivers the current state at once.
        if (!this.listeners.isEmpty() && this.receiver == null) {
            Context context = ApplicationHolder.getInstance().getContext();
            if (context != null) {
                this.receiver = new BatteryReceiver(this);
                context.registerReceiver(this.receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        }
    }

    public final BatteryInfo getInfo() {
        return this.info;
    }

    public final void removeListener(BatteryListener batteryListener) {
        this.listeners.remove(batteryListener);
        if (this.listeners.isEmpty() && this.receiver != null) {
            Context context = ApplicationHolder.getInstance().getContext();
            if (context != null) {
                try {
                    context.unregisterReceiver(this.receiver);
                } catch (Exception e) {
                    if (LogUtil.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            // Cleared even when the context was null or unregistering threw, so a later
            // addListener registers afresh.
            this.receiver = null;
        }
    }
}
