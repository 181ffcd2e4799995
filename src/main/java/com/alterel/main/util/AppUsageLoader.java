/*
 * Turns the device's installed packages into AppInfo entries, leaving out this app and, unless
 * includeSystemApp is true, apps flagged as system. Above LOLLIPOP it queries usage stats once for
 * the last seven days and scans them for each app; on older levels it uses the package's last
 * update time as the last-used value. It returns a new list, which is empty when the package list
 * can't be read.
 */
package com.alterel.main.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alterel.main.model.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppUsageLoader {
	public static List loadApps(Context context, boolean includeSystemApp) {
		List apps = new ArrayList();
		PackageManager pm = context.getPackageManager();
		List installedPackages = null;
		try {
			installedPackages = pm.getInstalledPackages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null == installedPackages) {
			return apps;
		}

		UsageStatsManager usageStatsManager = null;
		List usageStatsList = null;
		// LOLLIPOP itself is excluded, so usage stats are read only from API 22 up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			long now = System.currentTimeMillis();
			usageStatsManager = (UsageStatsManager) context
					.getSystemService(Context.USAGE_STATS_SERVICE);
			if (usageStatsManager != null) {
				// The window is 1000*3600*24*7 = 604,800,000 ms, which still fits in an int, and
				// it ends at the current time.
				usageStatsList = usageStatsManager.queryUsageStats(
						UsageStatsManager.INTERVAL_BEST, now - 1000 * 3600 * 24
								* 7, now);
			}
		}

		for (Iterator it = installedPackages.iterator(); it.hasNext();) {
			PackageInfo packageInfo = (PackageInfo) it.next();
			if (packageInfo == null)
				continue;
			ApplicationInfo info = packageInfo.applicationInfo;
			if (info == null)
				continue;

			// Skips the calling app's own package.
			if (context.getPackageName().equals(info.packageName)) {
				continue;
			}
			// System apps are kept only when asked for.
			if ((includeSystemApp) || ((ApplicationInfo.FLAG_SYSTEM & info.flags) == 0)) {
				AppInfo appInfo = new AppInfo();
				// Every entry built here gets the same fixed type code.
				appInfo.setType(10086);
				appInfo.setLabel(info.loadLabel(pm).toString());
				appInfo.setPackageName(packageInfo.packageName);
				appInfo.setVersionName(packageInfo.versionName);
				appInfo.setInstallTime(packageInfo.firstInstallTime);
				appInfo.setSelected(false);
				if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
					appInfo.setOnExternalStorage(true);
				} else {
					appInfo.setOnExternalStorage(false);
				}

				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
					if (usageStatsList != null) {
						// Each app scans the whole stats list, so the work grows with the number
						// of apps times the number of stats entries.
						for (Iterator iterator = usageStatsList
								.iterator(); iterator.hasNext();) {
							UsageStats usageStats = (UsageStats) iterator
									.next();
							// The newest matching stats entry wins; an app with no usage in the
							// window keeps lastUsed at 0.
							if (appInfo.getPackageName().equals(
									usageStats.getPackageName())
									&& usageStats.getLastTimeStamp() > appInfo.getLastUsed()) {
								appInfo.setLastUsed(usageStats
										.getLastTimeStamp());
							}
						}
					}
				} else {
					try {
						PackageInfo pinfo = context.getPackageManager()
								.getPackageInfo(appInfo.getPackageName(), 0);
						// If the package disappeared after the list was read, the exception is
						// printed and lastUsed stays 0.
						appInfo.setLastUsed(pinfo.lastUpdateTime);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
				apps.add(appInfo);
			}
		}

		return apps;
	}
}
