package com.alterel.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.view.CustomToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Whitelist of the installed apps: type 0 (the intent's "type" extra) keeps the checked apps out of
 * the memory clean, any other type out of the cache clean.
 */
public class WhitelistActivity extends BaseActivity {

    ListView listView;
    /**
     * Package-visible so WhitelistAdapter and WhitelistLoadTask, both given this activity, can
     * reach the list.
     */
    final List appList = new ArrayList();
    int whitelistType;
    WhitelistAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whitelist;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // A missing extra gives type 0, the memory-clean whitelist.
        whitelistType = getIntent().getIntExtra("type", 0);
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this,
                whitelistType == 0 ? R.string.whitelist_process_title : R.string.whitelist_cache_title);
        listView = (ListView) contentView.findViewById(R.id.whitelist_list);
        adapter = new WhitelistAdapter(this, this);
        listView.setAdapter(adapter);
        // Started only after the adapter is attached to the list.
        new WhitelistLoadTask(this).execute();
    }
}
