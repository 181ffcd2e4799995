package com.alterel.main.activity;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

/**
 * Puts the intercepted (selected) apps first.
 */
final class NoDisturbSelectedComparator implements Comparator<AppInfo> {

    // Made by the load task that sorts with it.
    NoDisturbSelectedComparator(NoDisturbSettingLoadTask task) {
    }

    @Override
    public int compare(AppInfo left, AppInfo right) {
        // Arguments are swapped so true sorts before false; ties return 0, so a stable sort keeps
        // the earlier order within each group.
        return Boolean.compare(right.isSelected(), left.isSelected());
    }
}
