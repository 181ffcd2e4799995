/*
 * Walks every storage root for .apk files, then turns each file into an AppInfo item, taking the
 * package name, version and label from the archive when the package manager can parse it. Both the
 * walk and the item loop stop on cancellation and return what was gathered so far.
 */
package com.alterel.main.mode.scan.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.model.AppInfo;
import com.lb.library.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the APK files on the storage volumes. Each item (type 10090) carries the file's path and
 * size; it is stale when its package is already installed. Deletion goes through the handler
 * (a FileScanner of type 2) by submitResult.
 */
public final class ApkScanner extends BaseScanTask {
    /**
     * The root is depth 0 and subdirectories are entered only while depth is below 8, so files are
     * found at most 8 directory levels under a root.
     */
    private static final int MAX_DEPTH = 8;

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final List doScan() {
        List<File> files = new ArrayList<>();
        for (String root : FileUtil.getStoragePaths(appContext)) {
            collectApks(new File(root), 0, files);
        }
        PackageManager pm = appContext.getPackageManager();
        List<AppInfo> result = new ArrayList<>(files.size());
        for (File file : files) {
            // A cancelled scan returns the items built so far, not an empty list.
            if (isCancelled()) {
                break;
            }
            result.add(createItem(pm, file));
        }
        return result;
    }

    private void collectApks(File dir, int depth, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null || isCancelled()) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Hidden directories, whose names start with a dot, are skipped at every depth.
                if (depth < MAX_DEPTH && !child.getName().startsWith(".")) {
                    collectApks(child, depth + 1, out);
                }
            } else if (child.getName().toLowerCase().endsWith(".apk")) {
                out.add(child);
            }
        }
    }

    private AppInfo createItem(PackageManager pm, File file) {
        AppInfo item = new AppInfo();
        item.setType(10090);
        item.setPath(file.getAbsolutePath());
        // The file size goes in usageTime, the field AppSorter's size order compares.
        item.setUsageTime(file.length());
        item.setLabel(file.getName());
        // This alias stays only when the archive cannot be read or names no version.
        item.setAlias(appContext.getString(R.string.apk_unknown_version));
        // When this returns null, the item keeps the file name as its label, and stale is never
        // set.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (archive != null) {
            item.setPackageName(archive.packageName);
            item.setVersionName(archive.versionName);
            if (archive.versionName != null) {
                item.setAlias(appContext.getString(R.string.apk_version, archive.versionName));
            }
            ApplicationInfo info = archive.applicationInfo;
            if (info != null) {
                // The label and icon are read from the archive itself.
                info.sourceDir = file.getAbsolutePath();
                info.publicSourceDir = file.getAbsolutePath();
                CharSequence label = info.loadLabel(pm);
                if (label != null) {
                    item.setLabel(label.toString());
                }
            }
            // Any installed version makes the file stale, whether it is older or newer.
            item.setStale(isInstalled(pm, archive.packageName));
        }
        return item;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only false case.
     */
    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
