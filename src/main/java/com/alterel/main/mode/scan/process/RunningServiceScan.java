/*
 * Builds the candidate list from running services rather than processes. Each RunningServiceInfo
 * names its host process, which is matched against installed apps, and its pid feeds the memory
 * estimate. Results, progress and pacing follow the same pattern as the other process scans.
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

public final class RunningServiceScan extends ProcessScanTask {
	private Throttle throttle = new Throttle(500L);

	@Override
	protected final List scanApps(List whiteList) {
		List appInfoList = new ArrayList<>();
		ScanPacer sleeper = new ScanPacer();
		try {
			ActivityManager am = getActivityManager();
			PackageManager pm = getPackageManager();
			List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			// Integer.MAX_VALUE asks for every running service instead of a capped number.
			List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
			long totalMemory = 0;
			reportProgress(0, 10);
			int size = runningServices.size();
			sleeper.setInterval(size);
			for (int i = 0; i < size; i++){
				// Cancel is checked before each service; once it is set, the loop stops and the
				// partial list is returned without padding.
				if (!isCancelled()) {
					ActivityManager.RunningServiceInfo service = runningServices.get(i);
					ApplicationInfo appInfo = null;
					try {
						appInfo = findAppInfo(installedApplications, service.process);
					} catch (Exception e) {
						if (LogUtil.DEBUG) {
							e.printStackTrace();
						}
					}
					AppInfo info = AppInfoHelper.createAppInfo(pm, appInfo);
					// An app with several services appears once; later services of an app already
					// listed add no memory.
					if (info != null && !whiteList.contains(info) && !appInfoList.contains(info)) {
						info.setUsageTime(getProcessMemory(am, service.pid));
						appInfoList.add(info);
						totalMemory += info.getUsageTime();
					}
					if (throttle.isIntervalPassed()){
						reportProgress(totalMemory, calcProgress(i, size));
					}
					sleeper.sleepInterval();
				}else {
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
