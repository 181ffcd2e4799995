/*
 * Caches one whitelist row's views so getView can reuse them from the row's tag instead of finding
 * them again.
 */
package com.alterel.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图固定
 */
final class WhitelistViewHolder {
    TextView nameView;
    ImageView iconView;
    TextView pkgView;
    ImageView checkBox;
    final WhitelistAdapter adapter;

    WhitelistViewHolder(WhitelistAdapter adapter) {
        this.adapter = adapter;
    }
}
