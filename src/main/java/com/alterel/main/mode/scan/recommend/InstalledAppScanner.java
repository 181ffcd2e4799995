/*
 * Lists the apps installed on the device, except this app itself, as two groups sorted by size.
 * Each package becomes an app item. The item is flagged when its name appears in
 * recommend_package_array. It is marked selected, with its stored size copied in, when the
 * database's locked-app list holds the same package. The items are sorted largest first and split
 * into flagged apps and all others, and the base result submission is replaced by an empty body.
 */
package com.alterel.main.mode.scan.recommend;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.lb.library.ArrayUtils;
import com.lb.library.CollectionUtils;
import com.lb.library.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InstalledAppScanner extends BaseScanTask {
    @Override
    public final int getType() {
        return 18;
    }

    private static AppInfo findByPackage(List list, String packageName) {
        // Blank names match nothing. Otherwise the first item with an equal package name wins,
        // found by a linear scan on each call.
        if (ObjectUtils.isBlank(packageName)) return null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfo = (AppInfo) iterator.next();
            if (packageName.equals(appInfo.getPackageName())) {
                return appInfo;
            }
        }
        return null;
    }

    // The first group holds the locked apps, the second one all others.
    private static List partitionByFlag(List list) {
        // Both groups are returned, in this order, even when one or both are empty.
        List arrayList = new ArrayList(2);
        AppInfoGroup appInfoGroup = new AppInfoGroup();
        AppInfoGroup appInfoGroup2 = new AppInfoGroup();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = (AppInfo) it.next();
            if (appInfo.isLocked()) {
                appInfoGroup.addItem(appInfo);
            } else {
                appInfoGroup2.addItem(appInfo);
            }
        }
        arrayList.add(appInfoGroup);
        arrayList.add(appInfoGroup2);
        return arrayList;
    }

    @Override
    public final List doScan() {
        PackageManager packageManager = this.appContext.getPackageManager();
        List installedPackages = packageManager.getInstalledPackages(0);
        int count = CollectionUtils.size(installedPackages);
        // Null is returned only when there are no packages and the scan is cancelled. With no
        // packages and no cancel, the scan goes on and yields two empty groups.
        if (count == 0 && isCancelled()) {
            return null;
        }
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.recommend_package_array);
        List lockedApps = DatabaseManager.getInstance().getLockedApps();
        List apps = new ArrayList();
        for (int i = 0; i < count; i++) {
            PackageInfo packageInfo = (PackageInfo) installedPackages.get(i);
            // Entries missing their package info, application info or package name are skipped,
            // and so is this app's own package.
            if (!(packageInfo == null || packageInfo.applicationInfo == null || packageInfo.packageName == null || ObjectUtils.equalsSafe(this.appContext.getPackageName(), packageInfo.packageName))) {
                AppInfo appInfo = AppInfoHelper.createInstalledAppInfo(packageManager, packageInfo.applicationInfo);
                appInfo.setLocked(ArrayUtils.indexOf(stringArray, packageInfo.packageName) != -1);
                AppInfo lockedApp = findByPackage(lockedApps, packageInfo.packageName);
                if (lockedApp != null) {
                    appInfo.setSelected(true);
                    // The stored size replaces the size the item was created with, so the stored
                    // size also drives the sort below.
                    appInfo.setSize(lockedApp.getSize());
                } else {
                    appInfo.setSelected(false);
                }
                apps.add(appInfo);
            }
        }
        // Collections.sort is stable, so apps of equal size keep their install-list order. The
        // partition then keeps each group in descending size.
        Collections.sort(apps, new SizeDescComparator(this));
        return partitionByFlag(apps);
    }

    @Override
    public final void submitResult(List list) {
    }
}
