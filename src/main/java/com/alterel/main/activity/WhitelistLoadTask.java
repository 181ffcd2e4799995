/*
 * Loads the apps for the whitelist screen in the background while a loading dialog is shown. It
 * marks apps found in the process or cache whitelist table chosen by whitelistType and deletes
 * table entries that were not marked. It then sorts the result by size in descending order.
 * onPostExecute closes the dialog and replaces the activity's list contents before refreshing the
 * adapter.
 */
package com.alterel.main.activity;

import android.os.AsyncTask;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.util.AppUsageLoader;
import com.alterel.main.util.LoadingDialogManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 白名单加载
 */
final class WhitelistLoadTask extends AsyncTask<Void, Void, List<AppInfo>> {
    final WhitelistActivity activity;

    WhitelistLoadTask(WhitelistActivity activity) {
        this.activity = activity;
    }


    private List loadItems() {
        List apps = AppUsageLoader.loadApps(activity, false);
        List<AppInfo> whitelist;
        // 类型 0：进程白名单
        if (activity.whitelistType == 0) {
            // 把白名单类型的数据，都取出来
            whitelist = DatabaseManager.getInstance().getProcessWhitelist();
        } else {
            whitelist = DatabaseManager.getInstance().getCacheWhitelist();
        }

        Iterator iterator = apps.iterator();
        do {
            if (!iterator.hasNext())
                break;
            AppInfo app = (AppInfo) iterator.next();
            // indexOf relies on AppInfo.equals to match a loaded app to a stored whitelist entry.
            int index = whitelist.indexOf(app);
            if (index != -1) {
                AppInfo appInfo = whitelist.get(index);
                // Copies the stored entry's size, which holds the time it was whitelisted, so the
                // sort below orders whitelisted apps by when they were added.
                app.setSize(appInfo.getSize());
                if (activity.whitelistType == 0) {
                    app.setEnabled(true);
                    // The stored entry is flagged as well, so the loop below can tell that it
                    // matched a loaded app.
                    appInfo.setEnabled(true);
                } else {
                    app.setIgnored(true);
                    appInfo.setIgnored(true);
                }
            }
        } while (true);
        // Entries the loop above left unflagged are deleted from their table.
        for (AppInfo whiteInfo : whitelist) {
            if (activity.whitelistType == 0) {
                if (!whiteInfo.isEnabled()) {
                    // 删除白名单的数据
                    DatabaseManager.getInstance().removeProcessWhitelist(whiteInfo);
                }
            } else if (!whiteInfo.isIgnored()) {
                DatabaseManager.getInstance().removeCacheWhitelist(whiteInfo);
            }
        }

        // Collections.sort is stable, so apps of equal size keep the order that loadApps returned.
        Collections.sort(apps, new ItemSizeComparator(this));
        return apps;
    }

    /**
     * 加载数据
     */
    @Override
    protected final List<AppInfo> doInBackground(Void[] params) {
        return loadItems();
    }

    /**
     * 关闭加载面板并展示数据
     */
    @Override
    protected final void onPostExecute(List<AppInfo> apps) {
        LoadingDialogManager.getInstance().dismissLoading();
        // The list is refilled in place rather than replaced, because the adapter reads
        // activity.appList directly.
        activity.appList.clear();
        activity.appList.addAll(apps);
        activity.listView.setEmptyView(activity.findViewById(R.id.whitelist_empty)); // 空白处
        activity.adapter.notifyDataSetChanged(); // 刷新adapter
    }

    /**
     * 加载面板
     */
    @Override
    protected final void onPreExecute() {
        LoadingDialogManager.getInstance().showLoading(activity);
    }
}
