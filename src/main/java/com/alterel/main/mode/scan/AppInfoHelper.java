/*
 * Static helpers that create AppInfo scan items and keep selection counts, totals and removals in
 * step across lists that may contain AppInfoGroup entries. Type codes 1, 10086 and 10087 are the
 * ones ImageLoader.displayFileIcon turns into image, installed-app and document icons. Items built
 * from an ApplicationInfo get its label, or "Unknown", and a shared suggestion string as their
 * alias. Counting and summing look only one level into groups, while collectSelected recurses
 * through nested groups.
 */
package com.alterel.main.mode.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.lb.library.ApplicationHolder;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppInfoHelper {

    /**
     * Read from resources on first use and then reused for the life of the process.
     */
    private static String suggestionText;

    public static AppInfo createDocumentItem() {
        AppInfo item = new AppInfo();
        item.setSelected(false);
        item.setType(10087);
        return item;
    }

    public static AppInfo createImageItem() {
        AppInfo item = new AppInfo();
        item.setSelected(false);
        item.setType(1);
        return item;
    }

    /**
     * Unlike createAppInfo, this keeps system apps and records whether the app is on external
     * storage.
     */
    public static AppInfo createInstalledAppInfo(PackageManager pm, ApplicationInfo info) {
        AppInfo item = new AppInfo(info.packageName);
        setLabelAndSuggestion(item, info.loadLabel(pm));
        item.setSelected(true);
        item.setOnExternalStorage((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0);
        item.setType(10086);
        return item;
    }

    public static AppInfo createAppInfo(PackageManager packageManager, ApplicationInfo applicationInfo) {
        AppInfo appInfo = null;
        if (applicationInfo != null) {
            // FLAG_SYSTEM is a single positive bit, so a result of 0 means a non-system app;
            // system apps and a null info both give null.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                appInfo = new AppInfo(applicationInfo.packageName);
                setLabelAndSuggestion(appInfo, applicationInfo.loadLabel(packageManager));
                appInfo.setSelected(true);
                appInfo.setType(10086);
            }
        }
        return appInfo;
    }

    private static void setLabelAndSuggestion(AppInfo appInfo, CharSequence name) {
        appInfo.setLabel(name != null ? name.toString() : "Unknown");
        if (suggestionText == null) {
            suggestionText = ApplicationHolder.getInstance().getContext().getString(R.string.clean_suggest);
        }
        appInfo.setAlias(suggestionText);
    }

    public static void removeAll(List<AppInfo> appInfos, List<AppInfo> removed) {
        if (appInfos != null) {
            appInfos.removeAll(removed);
        }
    }

    public static void removeAllInGroup(List<AppInfoGroup> appInfoGroups, List<AppInfo> removed) {
        if (LogUtil.DEBUG) {
            // Passing true to countSelected makes these log lines count every item, not only the
            // selected ones.
            Log.e("AppInfoHelper", "removeAllInGroup before:" + size(appInfoGroups) + " - " + countSelected(appInfoGroups, true));
        }
        if (appInfoGroups != null) {
            for (AppInfoGroup g : appInfoGroups) {
                // Selection state is recomputed only for groups that had items before the removal.
                if (g.getItemCount() > 0) {
                    g.getItems().removeAll(removed);
                    g.updateSelectState();
                }
            }
            // EmptyGroupPredicate accepts only groups that have no items left.
            CollectionUtils.filter(appInfoGroups, new EmptyGroupPredicate());
        }
        if (LogUtil.DEBUG) {
            Log.e("AppInfoHelper", "removeAllInGroup after:" + size(appInfoGroups) + " - " + countSelected(appInfoGroups, true));
        }
    }

    private static int size(List list) {
        return CollectionUtils.size(list);
    }

    public static void deselectAll(List<AppInfo> appInfos) {
        if (size(appInfos) == 0) {
            return;
        }
        Iterator<AppInfo> iterator = appInfos.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelected(false);
        }
    }

    /**
     * useOldState true collects every leaf item; group entries themselves are never added, only
     * their contents, at any depth.
     */
    public static void collectSelected(List<AppInfo> sourceItems, List<AppInfo> targetItems, boolean useOldState) {
        if (size(sourceItems) == 0) {
            return;
        }
        for (AppInfo appInfo : sourceItems) {
            if (appInfo instanceof AppInfoGroup) {
                collectSelected(((AppInfoGroup) appInfo).getItems(), targetItems, useOldState);
            } else if (useOldState || appInfo.isSelected()) {
                targetItems.add(appInfo);
            }
        }
    }

    /**
     * With useOldState true this counts every item. Group children are counted one level deep only, not
     * recursively.
     */
    public static int countSelected(List<? extends AppInfo> appInfos, boolean useOldState) {
        if (size(appInfos) == 0) {
            return 0;
        }
        int count = 0;
        for (AppInfo appInfo : appInfos) {
            if (appInfo instanceof AppInfoGroup) {
                AppInfoGroup group = (AppInfoGroup) appInfo;
                for (int i = 0; i < group.getItemCount(); ++i) {
                    AppInfo item = group.getItem(i);
                    if (useOldState || item.isSelected()) {
                        ++count;
                    }
                }
            } else if (useOldState || appInfo.isSelected()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Adds up getUsageTime using the same one-level group rule as countSelected. For example, a
     * group with selected children of 10 and 20 plus an unselected top-level item of 5 gives 30
     * when useOldState is false.
     */
    public static long sumSize(List<AppInfo> appInfos, boolean useOldState) {
        if (size(appInfos) == 0) {
            return 0;
        }
        long result = 0;
        for (AppInfo appInfo : appInfos) {
            if (appInfo instanceof AppInfoGroup) {
                AppInfoGroup g = (AppInfoGroup) appInfo;
                for (int i = 0; i < g.getItemCount(); ++i) {
                    AppInfo item = g.getItem(i);
                    if (useOldState || item.isSelected()) {
                        result += item.getUsageTime();
                    }
                }
            } else if (useOldState || appInfo.isSelected()) {
                result += appInfo.getUsageTime();
            }
        }
        return result;
    }

    public static List<AppInfo> filterByPaths(List<AppInfo> allItems, List<String> paths) {
        // Sized for one match per path; a null list on either side gives this empty list.
        List<AppInfo> output = new ArrayList<>(CollectionUtils.size(paths));
        if (allItems == null || paths == null) {
            return output;
        }
        // Output follows the order of paths. Every item whose path matches is added, so a path
        // that appears twice adds its items twice.
        for (String path : paths) {
            if (path != null) {
                for (AppInfo item : allItems) {
                    if (path.equals(item.getPath())) {
                        output.add(item);
                    }
                }
            }
        }
        return output;
    }

}
