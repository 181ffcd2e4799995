package com.alterel.main.activity;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

/**
 * Orders apps by label, ignoring case; apps without a label go last.
 */
final class NoDisturbNameComparator implements Comparator<AppInfo> {

    // Made by the load task that sorts with it.
    NoDisturbNameComparator(NoDisturbSettingLoadTask task) {
    }

    @Override
    public int compare(AppInfo left, AppInfo right) {
        if (left.getLabel() == null || right.getLabel() == null) {
            // Two unlabeled apps tie; an unlabeled app sorts after any labeled one.
            return left.getLabel() == null ? (right.getLabel() == null ? 0 : 1) : -1;
        }
        return left.getLabel().compareToIgnoreCase(right.getLabel());
    }
}
