/*
 * Rate limiter: isIntervalPassed returns true at most once per intervalMs of elapsed realtime,
 * restarting the interval on each true.
 */
package com.alterel.main.util;

import android.os.SystemClock;

public final class Throttle {

	private long intervalMs;
	private long lastTick;

	public Throttle(long intervalMs) {
		this.intervalMs = intervalMs;
	}

	public final boolean isIntervalPassed() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastTick >= intervalMs) {
			lastTick = now;
			return true;
		} else {
			return false;
		}
	}
}
