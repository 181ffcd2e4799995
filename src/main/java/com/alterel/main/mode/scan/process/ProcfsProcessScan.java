/*
 * Lists processes by reading numeric directory names under /proc and matches each process name to
 * an installed application. It returns one AppInfo per non-whitelisted app, with a memory estimate
 * stored as its usage time. Progress starts at 10, then throttled reports carry the running memory
 * total, and ScanPacer spreads about three seconds over the loop.
 */
package com.alterel.main.mode.scan.process;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.process.android.AndroidAppProcess;
import com.alterel.main.util.Throttle;
import com.lb.library.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ProcfsProcessScan extends ProcessScanTask {
	private Throttle throttle = new Throttle(500L);

	private static List listProcesses() {
		List pids = new ArrayList();
		// Each directory named by a number is a pid; other entries fail parsing and are skipped,
		// as are pids whose AndroidAppProcess cannot be built.
		for (File processDir : new File("/proc").listFiles()) {
			if (processDir.isDirectory()) {
				int pid;
				try {
					pid = Integer.parseInt(processDir.getName());
				} catch (NumberFormatException e) {
					continue;
				}
				try {
					pids.add(new AndroidAppProcess(pid));
				} catch (Exception e) {
					if (LogUtil.DEBUG) {
						e.printStackTrace();
					}
				}
			}
		}
		return pids;
	}

	@Override
	protected final List scanApps(List whiteList) {
		List appInfoList = new ArrayList();
		ScanPacer sleeper = new ScanPacer();
		try {
			ActivityManager am = getActivityManager();
			PackageManager pm = getPackageManager();
			List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			List<AndroidAppProcess> appProcesses = listProcesses();
			long totalSize = 0;
			reportProgress(0, 10);
			int size = appProcesses.size();
			sleeper.setInterval(size);
			for (int i = 0; i < size; i++) {
				AndroidAppProcess appProcess = appProcesses.get(i);
				if (isCancelled()) {
					break;
				}
				ApplicationInfo appInfo = null;
				try {
					appInfo = findAppInfo(installedApplications, appProcess.name);
				} catch (Exception e) {
					if (LogUtil.DEBUG) {
						e.printStackTrace();
					}
				}
				AppInfo info = AppInfoHelper.createAppInfo(pm, appInfo);
				// The contains checks keep one entry per app, so several processes of one app give
				// one entry holding the memory of the first process met.
				if (info != null && !whiteList.contains(info) && !appInfoList.contains(info)) {
					info.setUsageTime(getProcessMemory(am, appProcess.pid));
					appInfoList.add(info);
					totalSize += info.getUsageTime();
				}
				if (throttle.isIntervalPassed()){
					reportProgress(totalSize, calcProgress(i, size));
				}
				sleeper.sleepInterval();
			}
		} catch (Exception e) {
			if (LogUtil.DEBUG) {
				e.printStackTrace();
			}
		}
		// A cancelled scan skips the padding so it returns at once.
		if (!isCancelled()) {
			sleeper.finish();
		}
		return appInfoList;
	}
}
