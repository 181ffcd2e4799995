/*
 * Paces a scan so its items take about three seconds in total, and finish pads a scan that never
 * slept to three seconds.
 */
package com.alterel.main.mode.scan.process;

import android.os.SystemClock;

public final class ScanPacer {
	private boolean slept;
	private int interval;

	public final void sleepInterval() {
		slept = true;
		SystemClock.sleep(interval);
	}

	// 按总数把约 3 秒的扫描时间分摊到每一项
	public final void setInterval(int size) {
		if (size <= 0) {
			interval = 100;
		} else {
			interval = (int) (3000 / (float) size);
			// For example, 1000 items give 3 ms, which is raised to 10.
			if (interval < 10) {
				interval = 10;
			} else if (interval > 3000) {
				interval = 3000;
			}
		}
	}

	public final void finish() {
		if (!slept) {
			SystemClock.sleep(3000L);
		}
	}
}
