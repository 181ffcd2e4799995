package com.alterel.main.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.adapter.JunkGroupAdapter;
import com.alterel.main.dialog.BigFileWarningDialog;
import com.alterel.main.dialog.FileScanDialog;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.largefile.LargeFileScanTask;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.AppPrefs;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Big files: the files over 10 MB (type 14, LargeFileScanTask) grouped by video, audio, image and
 * other. The selection is deleted through the scan's cleaner after a confirm; the filter menu opens
 * FileScanDialog and scans again with the new filter.
 */
public class ActivityBigfile extends DeepListActivity {

    Scanner fileCleaner;
    List selectedFiles;
    JunkGroupAdapter adapter;

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // The type of the big-file scan and of its cleaner.
        type = 14;
        RecyclerView recyclerView = initDeepViews(contentView, R.string.deep_big_file, new BigfileOffsetListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkGroupAdapter(this, groups);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        if (!AppPrefs.getInstance().isBigfileHint()) {
            BigFileWarningDialog.showBigFileWarning(this);
        }
        startScan();
    }

    final void startScan() {
        groups.clear();
        adapter.refresh();
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        sizeView.setText(R.string.deep_scanning);
        onSizeChanged(0);
        LargeFileScanTask task = new LargeFileScanTask();
        fileCleaner = toastingCleaner(task);
        startScan(task);
    }

    @Override
    public void onResult(int type, List results) {
        if (results != null) {
            for (Object group : results) {
                ((AppInfoGroup) group).setExpanded(true);
            }
        }
        super.onResult(type, results);
    }

    @Override
    void refreshList() {
        adapter.refresh();
        adapter.updateSize();
    }

    @Override
    void onSelectionAction(int count) {
        selectedFiles = new ArrayList(groups);
        showDeleteConfirm(count, new BigfileConfirmListener(this));
    }

    @Subscribe
    public void onCleanStart(LevelHolder levelHolder) {
        cleanStarted(levelHolder);
    }

    @Subscribe
    public void onCleanEnd(ScanResult scanResult) {
        cleanEnded(scanResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.deep_menu_filter, 0, R.string.deep_filter);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.deep_menu_filter) {
            FileScanDialog dialog = new FileScanDialog(this);
            dialog.setConfirmAction(new BigfileRescanRunnable(this));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
