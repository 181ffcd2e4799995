/*
 * Finds recently used apps from the usage events of the last three hours instead of from the
 * process list. Each event's package, unless whitelisted or already listed, is looked up as an
 * installed application. Its memory is estimated from a running process whose name equals the
 * package. The private event count sizes progress and pacing, and every event advances the
 * counter, including skipped ones.
 */
package com.alterel.main.mode.scan.process;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.util.Throttle;
import com.lb.library.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class UsageEventScan extends ProcessScanTask {
	private Throttle throttle = new Throttle(500L);

	/**
	 * UsageEvents exposes no count, so the private field is read. On failure it returns 0, and
	 * then calcProgress divides by 50 and ScanPacer sleeps 100 ms per item.
	 */
	private static int getEventCount(UsageEvents usageEvents) {
		try {
			Field field = UsageEvents.class.getDeclaredField("mEventCount");
			field.setAccessible(true);
			return field.getInt(usageEvents);
		} catch (Exception e) {
			if (LogUtil.DEBUG) {
				e.printStackTrace();
			}
			return 0;
		}
	}

	@Override
	protected final List scanApps(List whiteList) {
		List appInfoList = new ArrayList();
		ScanPacer sleeper = new ScanPacer();
		try {
			UsageStatsManager usageStatsManager = getUsageStatsManager();
			ActivityManager am = getActivityManager();
			PackageManager pm = getPackageManager();
			long now = System.currentTimeMillis();
			// 3 * 60 * 60 * 1000 is 10,800,000 ms, the three-hour window ending now.
			UsageEvents usageEvents = usageStatsManager.queryEvents(now - 3 * 60 * 60 * 1000, now);
			// One Event object is reused; getNextEvent overwrites its fields on each step.
			UsageEvents.Event event = new UsageEvents.Event();
			long totalMemory = 0;
			int size = getEventCount(usageEvents);
			sleeper.setInterval(size);
			for (int i = 0; usageEvents.hasNextEvent(); i++) {
				if (!isCancelled()) {
					usageEvents.getNextEvent(event);
					// Packages are compared by name, so an app with many events is looked up only
					// once.
					if (!containsPackage(whiteList, event.getPackageName()) && !containsPackage(appInfoList, event.getPackageName())) {
						ApplicationInfo appInfo = null;
						try {
							// A package that is no longer installed throws NameNotFoundException,
							// which is caught so appInfo stays null for createAppInfo.
							appInfo = pm.getApplicationInfo(event.getPackageName(), PackageManager.GET_META_DATA);
						} catch (Exception e) {
							if (LogUtil.DEBUG) {
								e.printStackTrace();
							}
						}
						AppInfo info = AppInfoHelper.createAppInfo(pm, appInfo);
						if (info != null) {
							// The app's running process gives the pid; an app with none reads pid 0,
							// whose memory is not found, so getProcessMemory gives its fallback value.
							int pid = 0;
							// The running process list is fetched again for every new package; if
							// several processes match, the pid of the last one wins.
							for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
								if (event.getPackageName().equals(process.processName)) {
									pid = process.pid;
								}
							}
							info.setUsageTime(getProcessMemory(am, pid));
							appInfoList.add(info);
							totalMemory += info.getUsageTime();
						}
					}
					if (throttle.isIntervalPassed()) {
						reportProgress(totalMemory, calcProgress(i, size));
					}
					sleeper.sleepInterval();
				} else {
					break;
				}
			}
		} catch (Exception e) {
			if (LogUtil.DEBUG) {
				e.printStackTrace();
			}
		}
		if (!isCancelled()) {
			sleeper.finish();
		}
		return appInfoList;
	}
}
