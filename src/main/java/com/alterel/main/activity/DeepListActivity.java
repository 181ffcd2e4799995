package com.alterel.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.cleaner.Scanner;
import com.alterel.main.mode.eventbus.LevelHolder;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The list screens of deep clean on activity_deep_list (big files, file clean, small and similar
 * photos, photo compression): the collapsing header, the scan and its result list, the size of
 * the selection on the button and the delete confirm. Each screen gives its title, list and scan.
 * Otto finds only the subscribers a class declares itself, so each screen subscribes to the clean
 * events and hands them to cleanStarted and cleanEnded.
 */
abstract class DeepListActivity extends BaseActivity implements ScanListener, SizeListener, View.OnClickListener {

    View expandedHeader;
    View collapsedTitle;
    View expandedTitle;
    final List groups = new ArrayList();
    /**
     * This screen's scan type. Only clean events whose level or type matches it reach this screen.
     */
    int type;
    BaseScanTask scanTask;
    TextView sizeView;
    TextView labelView;
    TextView actionView;
    View progressView;
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_list;
    }

    /**
     * Titles the toolbar, finds the header and the button, fades the header with the given
     * listener and registers on the bus; returns the list for the screen to fill.
     */
    final RecyclerView initDeepViews(View contentView, int titleRes, AppBarLayout.OnOffsetChangedListener offsetListener) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, titleRes);
        expandedHeader = contentView.findViewById(R.id.deep_header);
        expandedTitle = contentView.findViewById(R.id.deep_header_content);
        collapsedTitle = contentView.findViewById(R.id.deep_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.deep_appbar)).addOnOffsetChangedListener(offsetListener);
        sizeView = (TextView) contentView.findViewById(R.id.deep_header_size);
        sizeView.setText(R.string.deep_scanning);
        labelView = (TextView) contentView.findViewById(R.id.deep_header_label);
        labelView.setText(R.string.deep_found);
        progressView = contentView.findViewById(R.id.deep_progress);
        emptyView = contentView.findViewById(R.id.deep_empty);
        actionView = (TextView) contentView.findViewById(R.id.deep_action);
        actionView.setOnClickListener(this);
        // The button starts disabled, at size 0, until the list reports a selection.
        onSizeChanged(0);
        // Unregistered in onDestroy.
        MainThreadBus.getInstance().register(this);
        return (RecyclerView) contentView.findViewById(R.id.deep_recycler);
    }

    /**
     * Stops the scan before, if any, and starts the given one with this screen as its listener.
     */
    final void startScan(BaseScanTask task) {
        // The old scan is stopped first. The new one becomes the task that onDestroy stops.
        if (scanTask != null) {
            scanTask.stop();
        }
        scanTask = task;
        scanTask.setListener(this);
        scanTask.start();
    }

    /**
     * The cleaner of the given scan, which toasts how its delete went; taken before the scan starts.
     */
    static Scanner toastingCleaner(BaseScanTask task) {
        Scanner cleaner = task.getHandler();
        ((BaseScanner) cleaner).enableToast();
        return cleaner;
    }

    @Override
    public void onStateChanged(int type) {
    }

    @Override
    public void onProgress(int type, long currentSize, int cleanedCount, String currentPath) {
    }

    @Override
    public void onResult(int type, List results) {
        // The result replaces the whole list. A null result leaves it empty, and the empty view
        // shows.
        groups.clear();
        if (results != null) {
            groups.addAll(results);
        }
        progressView.setVisibility(View.GONE);
        showList();
    }

    /**
     * Refreshes the adapter and has it report the selected size.
     */
    abstract void refreshList();

    final void showList() {
        refreshList();
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        showTotal();
    }

    /**
     * The header shows the size of the whole list.
     */
    void showTotal() {
        // sumSize with true counts every item, while the button's size counts only the selection.
        String total = DeviceInfo.formatSize(AppInfoHelper.sumSize(groups, true));
        sizeView.setText(total);
        ((TextView) collapsedTitle).setText(total);
    }

    @Override
    public void onSizeChanged(long size) {
        // The delete button is disabled when nothing is selected.
        actionView.setEnabled(size > 0);
        actionView.setText(getString(R.string.deep_delete_selected, DeviceInfo.formatSize(size)));
    }

    @Override
    public void onClick(View v) {
        int count = AppInfoHelper.countSelected(groups, false);
        if (count == 0) {
            ToastUtil.showToast(this, R.string.no_file);
            return;
        }
        onSelectionAction(count);
    }

    /**
     * Runs the button on the selection of count items (never 0).
     */
    abstract void onSelectionAction(int count);

    /**
     * The confirm of the deep clean screens: the delete button runs the given listener, which
     * dismisses the dialog and hands the selection to the cleaner.
     */
    final void showDeleteConfirm(int count, DialogInterface.OnClickListener listener) {
        IosAlertBuilder builder = SystemUtil.createDefaultDialog(this);
        builder.title = getString(R.string.deep_delete_title);
        builder.message = getString(R.string.deep_delete_message, count);
        // The positive button cancels. Only the red negative button runs the delete listener.
        builder.positiveButtonText = getString(R.string.deep_cancel);
        builder.negativeButtonText = getString(R.string.delete1);
        builder.negativeTextColor = getResources().getColor(R.color.red);
        builder.negativeButtonListener = listener;
        IosAlertDialog.showIosAlert(this, builder);
    }

    final void cleanStarted(LevelHolder levelHolder) {
        // Ignores cleans started by other deep clean screens.
        if (levelHolder.getLevel() == type) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    final void cleanEnded(ScanResult scanResult) {
        if (scanResult.getType() == type) {
            progressView.setVisibility(View.GONE);
            // The cleaned items leave the list first, so showList works out the header total from
            // what remains.
            removeCleaned(scanResult.getItems());
            showList();
        }
    }

    /**
     * Takes the cleaned items out of their groups.
     */
    void removeCleaned(List cleaned) {
        AppInfoHelper.removeAllInGroup(groups, cleaned);
    }

    @Override
    protected void onDestroy() {
        MainThreadBus.getInstance().unregister(this);
        // Null if no scan was ever started.
        if (scanTask != null) {
            scanTask.stop();
        }
        super.onDestroy();
    }
}
