/*
 * Stores the current wall-clock time in milliseconds as the speed timestamp.
 */
package com.alterel.main.util;

public final class SpeedTimer {

	public static void recordSpeedTime() {
		AppPrefs.getInstance().setSpeedTime(System.currentTimeMillis());
	}
}
