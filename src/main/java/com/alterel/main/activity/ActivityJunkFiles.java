/*
 * Drives the junk clean screen from scan to cleanup. initViews starts the three scan tasks
 * together, and their ScanListener callbacks fill loading placeholders in one shared list that
 * JunkGroupAdapter shows. The adapter reports size changes through onSizeChanged, and the
 * select-all box pushes user choices back into it. A clean tap splits the groups among the tasks,
 * and onCleanEnd counts the ScanResults they post on the main-thread bus. The scanning and
 * cleaning flags gate the button, the back key and those events, so a clean can only follow a
 * finished scan.
 */
package com.alterel.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.JunkGroupAdapter;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.dialog.ConfirmDialogs;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.junk.SystemJunkScanner;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.mode.scan.storage.DefaultScanTask;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.CustomToolbarLayout;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;
import com.lb.library.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Junk clean: scans app caches (type 0), memory (type 1) and system junk (type 3) into groups,
 * lets the user select, then hands each scan's selection to its handler. When every handler has
 * posted its ScanResult, the list fades out and the result screen shows the freed size.
 */
public class ActivityJunkFiles extends BaseActivity implements ScanListener, SizeListener,
        SelectChangeListener, View.OnClickListener {

    View expandedHeader;
    View collapsedTitle;
    View expandedContent;
    // Sum of the cleaned sizes that the handlers' ScanResults carry.
    long cleanedSize;
    boolean scanning;
    boolean cleaning;
    JunkGroupAdapter adapter;
    SelectBox selectAllBox;
    View cleanButton;
    private RecyclerView recyclerView;
    private TextView sizeText;
    private TextView pathText;
    /**
     * Rows of the adapter: first the three placeholders in creation order, then the groups the
     * system scan returns in place of the system placeholder.
     */
    private final List groups = new ArrayList();
    private AppInfoGroup cacheGroup;
    private AppInfoGroup memoryGroup;
    // Stands for the system junk groups until SystemJunkScanner returns them.
    private AppInfoGroup systemGroup;
    private final List<ScanTask> scanTasks = new ArrayList<>();
    /**
     * Latest size each scan reported, indexed by its type; the header adds slots 0, 1 and 3.
     */
    private final long[] scannedSizes = new long[4];
    /**
     * Scans still to deliver onResult; counted down once per result.
     */
    private int pendingScans;
    /**
     * ScanResults still awaited after a clean tap.
     */
    private int pendingCleans;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityJunkFiles.class);
        // A context that is not an Activity has no task to join, so Android requires NEW_TASK to
        // start from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Appends a loading placeholder, so the order of the calls sets the order of the rows: cache,
     * memory, system.
     */
    private AppInfoGroup createGroup(int labelRes) {
        AppInfoGroup group = new AppInfoGroup();
        group.setLoading(true);
        group.setLabel(getString(labelRes));
        groups.add(group);
        return group;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_files;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout))
                .setupToolbar(this, R.string.message_rubbish_clean);
        expandedHeader = contentView.findViewById(R.id.junk_header);
        expandedContent = contentView.findViewById(R.id.junk_header_content);
        collapsedTitle = contentView.findViewById(R.id.junk_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.junk_appbar))
                .addOnOffsetChangedListener(new JunkFilesOffsetListener(this));
        sizeText = (TextView) contentView.findViewById(R.id.junk_size);
        pathText = (TextView) contentView.findViewById(R.id.junk_path);
        selectAllBox = (SelectBox) contentView.findViewById(R.id.junk_select_all);
        selectAllBox.setOnSelectChangeListener(this);
        // Select-all stays off until every scan has reported; onResult enables it.
        selectAllBox.setEnabled(false);
        cleanButton = contentView.findViewById(R.id.junk_clean);
        cleanButton.setOnClickListener(this);

        cacheGroup = createGroup(R.string.junk_group_cache);
        memoryGroup = createGroup(R.string.junk_group_memory);
        systemGroup = createGroup(R.string.junk_group_system);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.junk_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkGroupAdapter(this, groups);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Registered for the life of the screen so onCleanEnd receives ScanResults; onDestroy
        // unregisters.
        MainThreadBus.getInstance().register(this);

        scanTasks.add(new DefaultScanTask());
        scanTasks.add(ProcessScanTask.create());
        scanTasks.add(new SystemJunkScanner());
        scanning = true;
        // Set before any start() so that a result delivered during start still counts down from 3.
        pendingScans = scanTasks.size();
        for (ScanTask task : scanTasks) {
            task.setListener(this);
            task.start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any type but 0 opens the cache whitelist, whose apps the cache scan leaves out.
        menu.add(R.string.whitelist_cache_title).setIntent(new Intent(this, WhitelistActivity.class).putExtra("type", 1));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStateChanged(int type) {
    }

    @Override
    public void onProgress(int type, long currentSize, int progress, String currentPath) {
        // Each scan reports its own running total, so its slot is replaced rather than added to;
        // cache at 10 MB and memory at 40 MB show 50 MB.
        scannedSizes[type] = currentSize;
        sizeText.setText(DeviceInfo.formatSize(scannedSizes[0] + scannedSizes[1] + scannedSizes[3]));
        if (currentPath != null) {
            pathText.setText(currentPath);
        }
    }

    @Override
    public void onResult(int type, List results) {
        if (type == 3) {
            // Groups are told apart by identity: AppInfo.equals finds every group equal.
            int index = groups.size() - 1;
            // Searched from the end, where the system placeholder was appended last.
            while (groups.get(index) != systemGroup) {
                index--;
            }
            groups.remove(index);
            if (results != null) {
                // The returned groups take the placeholder's row; a null result just drops the
                // row.
                groups.addAll(index, results);
            }
        } else {
            // Caches and memory are safe to clean, so they start selected.
            AppInfoGroup group = type == 0 ? cacheGroup : memoryGroup;
            group.setItems(results);
            group.setSelected(true);
            group.setLoading(false);
        }
        // Runs after every result, so groups the filter rejects are gone before the adapter
        // refreshes.
        CollectionUtils.filter(groups, new JunkFilesFilter(this));
        // The third result ends the scan: the path line turns into the found message, and
        // select-all is enabled.
        if (--pendingScans == 0) {
            scanning = false;
            pathText.setText(R.string.junk_found);
            selectAllBox.setEnabled(true);
        }
        adapter.refresh();
        adapter.updateSize();
    }

    @Override
    public void onSizeChanged(long size) {
        String text = DeviceInfo.formatSize(size);
        // During a scan onProgress drives the big size text; after it, the text follows the
        // adapter's size.
        if (!scanning) {
            sizeText.setText(text);
        }
        ((TextView) collapsedTitle).setText(text);
        ((TextView) cleanButton).setText(getString(R.string.junk_clean_size, text));
        // The clean button stays off until the scan is over and while a clean runs, so a tap can
        // only come after every group is in place.
        cleanButton.setEnabled(!scanning && !cleaning && AppInfoHelper.sumSize(groups, false) > 0);
        selectAllBox.setSelected(adapter.isAllSelected());
    }

    @Override
    public void onSelectChanged(boolean fromUser, boolean selected) {
        // Only a tap by the user changes the groups; other changes to the box are not passed to
        // the adapter.
        if (fromUser) {
            adapter.setAllSelected(selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Guards the same states in which onSizeChanged keeps the button disabled.
        if (scanning || cleaning) {
            return;
        }
        cleaning = true;
        cleanButton.setEnabled(false);
        selectAllBox.setEnabled(false);
        // One ScanResult is awaited per task, 3 here, and a task that was given nothing still
        // sends one.
        pendingCleans = scanTasks.size();
        // Each scan's handler gets its own groups; a handler with nothing selected reports an
        // empty result at once.
        for (ScanTask task : scanTasks) {
            if (task.getType() == 0) {
                task.submitResult(Collections.singletonList(cacheGroup));
            } else if (task.getType() == 1) {
                task.submitResult(Collections.singletonList(memoryGroup));
            } else {
                // Every group that is neither the cache group nor the memory group came from the
                // system scan, which replaced its placeholder in onResult.
                List systemGroups = new ArrayList();
                for (Object group : groups) {
                    if (group != cacheGroup && group != memoryGroup) {
                        systemGroups.add(group);
                    }
                }
                task.submitResult(systemGroups);
            }
        }
    }

    @Subscribe
    public void onCleanEnd(ScanResult result) {
        int type = result.getType();
        // The bus is shared, so results posted before the clean tap or for other scan types are
        // dropped and don't count down.
        if (!cleaning || (type != 0 && type != 1 && type != 3)) {
            return;
        }
        cleanedSize += result.getTotalSize();
        // The last of the 3 results fades the list out over 500 ms; fill-after keeps it hidden
        // when the fade ends.
        if (--pendingCleans == 0) {
            Animation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new JunkFilesAnimationEndListener(this));
            recyclerView.startAnimation(animation);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving during a scan or a clean goes through a confirm dialog instead of closing at
        // once.
        if (scanning) {
            ConfirmDialogs.showScanConfirm(this);
        } else if (cleaning) {
            ConfirmDialogs.showClearConfirm(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        MainThreadBus.getInstance().unregister(this);
        // Stops every task this screen started.
        for (ScanTask task : scanTasks) {
            task.stop();
        }
        super.onDestroy();
    }
}
