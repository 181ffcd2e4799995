package com.alterel.main.activity;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 专注与Fragment显示和变化
 */
final class FragmentListAdapter extends android.support.v4.app.as {
    /**
     * Pager adapter that hands out fragments from a fixed list, by position.
     */
    final FileActivity activity;
    private List fragments;

    public FragmentListAdapter(FileActivity fileactivity,
                               android.support.v4.app.z fragmentmanager, List list) {
        super(fragmentmanager);
        activity = fileactivity;
        fragments = list;
    }

    /**
     * 获取Fragment
     */
    @Override
    public final Fragment a(int i) {
        // The position must be within the list, or get throws.
        return (Fragment) fragments.get(i);
    }

    /**
     * 获取长度
     */
    @Override
    public final int b() {
        // The page count is the size of the list passed to the constructor.
        return fragments.size();
    }
}
