/*
 * Base for the process scans. create picks one scan strategy from the running Android API level.
 * doScan loads the process whitelist, adds this app's own package to it, and passes it to the
 * subclass's scanApps. Subclasses use the static helpers to match processes to installed apps,
 * estimate memory and turn loop position into progress. Results go to a ProcessCleaner built for
 * the task's type.
 */
package com.alterel.main.mode.scan.process;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.cleaner.ProcessCleaner;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.mode.scan.BaseScanTask;
import com.lb.library.ArrayUtils;
import com.lb.library.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ProcessScanTask extends BaseScanTask{

	public ProcessScanTask(){
		// getType runs while the object is being constructed; the subclasses shown do not override
		// it, so the cleaner gets type 1.
		ProcessCleaner cleaner = new ProcessCleaner(getType());
		setHandler(cleaner);
	}

	protected static int calcProgress(int i, int totalSize) {
		if (totalSize <= 0) {
			totalSize = 50;
		}
		// Maps item i to a percent from 10 to 100; with 10 items, i = 4 gives 0.5 * 90 + 10 = 55,
		// and indexes past the total cap at 100.
		return (int) (Math.min(1, (i + 1f) / totalSize) * 90f + 10f);
	}

	protected static long getProcessMemory(ActivityManager am, int pid) {
		Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{ pid });
		// dalvikPrivateDirty is in kilobytes, so multiplying by 1024 gives bytes, and the result
		// is then doubled.
		long mem = ArrayUtils.getLength(infos) > 0 ? infos[ 0 ].dalvikPrivateDirty * 1024 * 2 : 0;
		// 获取不到内存时，用随机值代替
		mem = mem == 0 ? (long)(Math.random() * 100 + 10) : mem;
		return mem;
	}

	protected static ApplicationInfo findAppInfo(List appInfos, String processName) {
		for (ApplicationInfo appInfo : (List<ApplicationInfo>) appInfos) {
			// A null processName argument throws here; callers catch that and go on with a null
			// result.
			if (appInfo != null && processName.equals(appInfo.processName)) {
				return appInfo;
			}
		}
		return null;
	}

	protected static boolean containsPackage(List appInfoList, String packageName) {
		if (ObjectUtils.isBlank(packageName)) {
			return false;
		}
		for (AppInfo appInfo : (List<AppInfo>) appInfoList) {
			if (packageName.equals(appInfo.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public static ProcessScanTask create() {
		// O and later use usage events, N to N_MR1 use running services, below Lollipop uses
		// running processes, and Lollipop to M uses the /proc listing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return new UsageEventScan();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return new RunningServiceScan();
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return new RunningProcessScan();
		} else {
			return new ProcfsProcessScan();
		}
	}

	@Override
	public final List doScan() {
		List<AppInfo> whiteList = DatabaseManager.getInstance().getProcessWhitelist();
		whiteList.add(new AppInfo(appContext.getPackageName()));
		if (isCancelled()) {
			return new ArrayList();
		}
		return scanApps(whiteList);
	}

	protected abstract List scanApps(List whiteList);

	@Override
	public int getType() {
		return 1;
	}

	protected final PackageManager getPackageManager() {
		return appContext.getPackageManager();
	}

	protected final ActivityManager getActivityManager() {
		return (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
	}

	protected final UsageStatsManager getUsageStatsManager() {
		return (UsageStatsManager) appContext.getSystemService(Context.USAGE_STATS_SERVICE);
	}
}
