/*
 * Mutable battery snapshot. BatteryReceiver overwrites it in place from each battery-changed
 * broadcast, and BatteryMonitor hands this one shared instance to listeners, so readers see later
 * updates.
 */
package com.alterel.main.mode.battery;

public final class BatteryInfo {
    /**
     * Health defaults to 0 here, but BatteryReceiver falls back to 1 when the broadcast lacks the
     * extra.
     */
    private int health;
    /**
     * Level starts at 67 and temperature at 28, and these hold until the first broadcast replaces
     * them.
     */
    private int level = 67;
    private int plugged;
    private int scale;
    private int status;
    private int temperature = 28;
    private String technology;
    private int voltage;

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setTechnology(String technology) {
        this.technology = technology;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds the broadcast's temperature extra as BatteryReceiver stores it, which the platform
     * gives in tenths of a degree Celsius.
     */
    public final int getTemperature() {
        return this.temperature;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public final int getHealth() {
        return this.health;
    }

    public final void setScale(int scale) {
        this.scale = scale;
    }

    public final String getTechnology() {
        return this.technology;
    }

    public final void setPlugged(int plugged) {
        this.plugged = plugged;
    }

    public final void setHealth(int health) {
        this.health = health;
    }
}
