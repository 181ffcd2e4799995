/*
 * Backs the whitelist ListView with the activity's app list, showing each app's icon, label,
 * package name and a check mark. The check mark reflects isEnabled for the process whitelist (type
 * 0) or isIgnored for the cache whitelist (any other type). Tapping a check mark goes through
 * WhitelistItemClickListener to setItemSelected, which updates the visible row, the matching
 * AppInfo in the list and the matching DatabaseManager table. The package name text in each row is
 * what links a tap back to its data.
 */
package com.alterel.main.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.util.StringUtil;

import java.util.List;

/**
 * 白名单列表展示
 */
final class WhitelistAdapter extends BaseAdapter {
    final WhitelistActivity activity;
    /**
     * Used only to get a LayoutInflater when a new row has to be inflated.
     */
    private Context context;

    public WhitelistAdapter(WhitelistActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 更新列表中该包名的选中状态，并同步到白名单数据库
     */
    static void setItemSelected(WhitelistAdapter adapter, String pkg, boolean selected) {
        // Walks only the rows currently attached to the ListView and matches them by the package
        // name text that getView wrote into each row.
        for (int i = 0; i < adapter.activity.listView.getChildCount(); i++) { // 枚举展示的item
            View rowView = adapter.activity.listView.getChildAt(i);
            if (rowView != null) {
                TextView pkgView = (TextView) rowView
                        .findViewById(R.id.whitelist_item_pkg);
                ImageView checkBox = (ImageView) rowView
                        .findViewById(R.id.whitelist_item_check);
                // Rows that lack either the package view or the check view are skipped.
                if (pkgView != null && checkBox != null) {
                    String rowPkg = pkgView.getText().toString();
                    if (rowPkg.equals(pkg)) {
                        // 更改面板
                        checkBox.setSelected(selected);
                        // 查询所有的列表
                        for (AppInfo app : (List<AppInfo>) adapter.activity.appList) {
                            if (app.getPackageName().equals(pkg)) {
                                // 进程类型
                                if (adapter.activity.whitelistType == 0) {
                                    if (selected) { // 加入
                                        app.setEnabled(true);
                                        // The size field stores the current time in milliseconds
                                        // when an app is added. WhitelistLoadTask copies that
                                        // value and sorts by it in descending order, so the latest
                                        // additions come first on the next load.
                                        app.setSize(System.currentTimeMillis());
                                        // 插入数据库
                                        DatabaseManager.getInstance().
                                                insertProcessWhitelist(app);
                                    } else {// 移除
                                        app.setEnabled(false);
                                        // A zero size places the app after every app with a
                                        // positive value in the loader's descending sort.
                                        app.setSize(0L);

                                        DatabaseManager.getInstance().
                                                removeProcessWhitelist(app);
                                    }
                                } else {
                                    if (selected) {
                                        app.setIgnored(true);
                                        app.setSize(System.currentTimeMillis());
                                        DatabaseManager.
                                                getInstance().insertCacheWhitelist(app);
                                    } else {
                                        app.setIgnored(false);
                                        app.setSize(0L);
                                        DatabaseManager.
                                                getInstance().removeCacheWhitelist(app);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        if (activity.appList != null) {
            return activity.appList.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return activity.appList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        WhitelistViewHolder whitelistviewholder;
        // A new row is inflated only when the ListView passes no recycled view; otherwise the
        // holder stored in that view's tag is reused.
        if (view == null) {
            whitelistviewholder = new WhitelistViewHolder(this);
            view = LayoutInflater.from(context).
                    inflate(R.layout.activity_whitelist_item, parent, false);
            whitelistviewholder.iconView = (ImageView) view
                    .findViewById(R.id.whitelist_item_image); // 应用图标
            whitelistviewholder.nameView = (TextView) view
                    .findViewById(R.id.whitelist_item_name); // 应用名字
            whitelistviewholder.pkgView = (TextView) view
                    .findViewById(R.id.whitelist_item_pkg); // 应用包名
            whitelistviewholder.checkBox = (ImageView) view
                    .findViewById(R.id.whitelist_item_check); // 右侧的check的ImageView
            view.setTag(whitelistviewholder);
        } else {
            whitelistviewholder = (WhitelistViewHolder) view.getTag();
        }

        // 数据
        AppInfo appInfo = (AppInfo) activity.appList.get(position);
        // 加载展示图标
        ImageLoader.displayFileIcon(whitelistviewholder.iconView, appInfo);
        // 展示应用的名字
        if (!StringUtil.isEmpty(appInfo.getLabel())) {

            whitelistviewholder.nameView.setText(appInfo.getLabel());
        } else {
            // 未知
            whitelistviewholder.nameView.setText(R.string.unknown);
        }
        // 展示包名
        whitelistviewholder.pkgView.setText(appInfo.getPackageName());

        // 进程类型
        if (activity.whitelistType == 0) {
            // The check state is set on every bind because a recycled row still carries the
            // previous app's state.
            whitelistviewholder.checkBox.setSelected(appInfo.isEnabled());
        }
        // 缓存类型
        else {
            whitelistviewholder.checkBox.setSelected(appInfo.isIgnored());
        }
        // 设置点击事件
        whitelistviewholder.checkBox.setOnClickListener(
                new WhitelistItemClickListener(this, whitelistviewholder, appInfo));
        // A fresh listener is attached on each bind, so a recycled check mark acts on the app it
        // now shows.
        return view;
    }
}
