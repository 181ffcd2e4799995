/*
 * Orders AppInfo items by getSize from largest to smallest; for sizes 5 and 9 the 9 comes first,
 * and equal sizes compare as 0.
 */
package com.alterel.main.activity;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

/**
 *
 * 项目大小比较（降序）
 */
final class ItemSizeComparator implements Comparator<AppInfo> {
    final WhitelistLoadTask task;

    ItemSizeComparator(WhitelistLoadTask task) {
        this.task = task;
    }

    /**
     * 比较
     */
    @Override
    public final int compare(AppInfo left, AppInfo right) {
        if (right.getSize() > left.getSize()) {
            return 1;
        }
        if (right.getSize() == left.getSize()) {
            return 0;
        } else {
            return -1;
        }
    }
}
