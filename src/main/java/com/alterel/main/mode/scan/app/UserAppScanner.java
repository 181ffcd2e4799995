package com.alterel.main.mode.scan.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.storage.SizeCalculator;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.AppUsageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user apps with their total size (held in usageTime, as elsewhere) for the move tab;
 * the alias tells where the app is stored. The uninstall scanners narrow and describe the list
 * differently.
 */
public class UserAppScanner extends BaseScanTask {

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public final List doScan() {
        PackageManager pm = appContext.getPackageManager();
        // Created once per scan and reused for every app.
        SizeCalculator sizeCalculator = SizeCalculator.create(appContext);
        List<AppInfo> apps = AppUsageLoader.loadApps(appContext, false);
        List<AppInfo> result = new ArrayList<>(apps.size());
        for (AppInfo app : apps) {
            // A cancelled scan still returns the apps found so far, not an empty list.
            if (isCancelled()) {
                break;
            }
            // Apps are filtered before the size lookup, so rejected apps cost no size calculation.
            if (!accept(app)) {
                continue;
            }
            try {
                // An app uninstalled since the list was loaded throws here and is left out.
                ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), 0);
                app.setUsageTime(sizeCalculator.getTotalSize(info));
            } catch (PackageManager.NameNotFoundException e) {
                // Removed while scanning.
                continue;
            }
            app.setAlias(describe(app));
            result.add(app);
            // Gets the whole list so far, after this app's size and alias are set.
            onItemAdded(result);
        }
        return result;
    }

    /**
     * Whether the app belongs to this list; the move list takes every user app.
     */
    protected boolean accept(AppInfo app) {
        return true;
    }

    protected String describe(AppInfo app) {
        return appContext.getString(app.isOnExternalStorage() ? R.string.app_move_external : R.string.app_move_internal);
    }

    /**
     * Called after each app is added to the result.
     */
    protected void onItemAdded(List<AppInfo> result) {
    }

    /**
     * Nothing is deleted here: the apps are uninstalled through the system screen.
     */
    @Override
    public void submitResult(List items) {
    }
}
