/*
 * Follows the same flow as the /proc scan, but the process list comes from
 * ActivityManager.getRunningAppProcesses. Each entry gives a process name to match against
 * installed apps and a pid for the memory estimate. Whitelisted, unmatched and repeated apps are
 * skipped, and a failure or cancel returns what was collected.
 */
package com.alterel.main.mode.scan.process;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.util.Throttle;
import com.lb.library.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class RunningProcessScan extends ProcessScanTask {
	private Throttle throttle = new Throttle(500L);

	@Override
	protected final List scanApps(List whiteList) {
		List appInfoList = new ArrayList();
		ScanPacer sleeper = new ScanPacer();
		try {
			ActivityManager am = getActivityManager();
			PackageManager pm = getPackageManager();
			List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
			long totalMemory = 0;
			reportProgress(0, 10);
			// A null process list throws here and the scan returns an empty list.
			int size = runningAppProcesses.size();
			sleeper.setInterval(size);
			for (int i = 0; i < size; i++) {
				ActivityManager.RunningAppProcessInfo appProcess = runningAppProcesses.get(i);
				if (isCancelled()) {
					break;
				}
				ApplicationInfo appInfo = null;
				try {
					appInfo = findAppInfo(installedApplications, appProcess.processName);
				} catch (Exception e) {
					if (LogUtil.DEBUG) {
						e.printStackTrace();
					}
				}
				AppInfo info = AppInfoHelper.createAppInfo(pm, appInfo);
				if (info != null && !whiteList.contains(info) && !appInfoList.contains(info)) {
					info.setUsageTime(getProcessMemory(am, appProcess.pid));
					appInfoList.add(info);
					totalMemory += info.getUsageTime();
				}
				if (throttle.isIntervalPassed()){
					// totalMemory is the sum of the estimates so far; the percent comes from
					// calcProgress.
					reportProgress(totalMemory, calcProgress(i, size));
				}
				sleeper.sleepInterval();
			}
		} catch (Exception e) {
			if (LogUtil.DEBUG) {
				e.printStackTrace();
			}
		}
		// Padding runs only for a scan that was not cancelled, so an empty process list still
		// takes about three seconds.
		if (!isCancelled()) {
			sleeper.finish();
		}
		return appInfoList;
	}
}
