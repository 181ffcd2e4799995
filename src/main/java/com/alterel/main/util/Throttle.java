package com.alterel.main.util;

import android.os.SystemClock;

public final class Throttle {

	private long intervalMs;
	private long lastTick;

	public Throttle(long intervalMs) {
		this.intervalMs = intervalMs;
	}

	public final boolean isIntervalPassed() {
		long l = SystemClock.elapsedRealtime();
		if (l - lastTick >= intervalMs) {
			lastTick = l;
			return true;
		} else {
			return false;
		}
	}
}
