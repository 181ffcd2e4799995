/*
 * Handles a tap on a whitelist row's check mark by flipping its current state. It passes the app's
 * package name and the new state to WhitelistAdapter.setItemSelected, which updates the view, the
 * list and the database.
 */
package com.alterel.main.activity;

import android.view.View;

import com.alterel.main.model.AppInfo;

/**
 *
 * 白名单项目被点击
 */
final class WhitelistItemClickListener implements android.view.View.OnClickListener {
    final WhitelistAdapter adapter;
    final WhitelistViewHolder holder;
    final AppInfo item;

    WhitelistItemClickListener(WhitelistAdapter adapter,
                               WhitelistViewHolder holder, AppInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // 切换选中状态
        boolean selected = !holder.checkBox.isSelected();
        // App的PKG
        String pkg = item.getPackageName();

        WhitelistAdapter.setItemSelected(adapter, pkg, selected);
    }
}
