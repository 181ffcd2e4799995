/*
 * Shows installed apps grouped in an expandable grid, where the user marks which apps to lock. An
 * InstalledAppScanner starts when the views are built and again on each install-change event.
 * While no adapter exists, its state callbacks show the loading view. Each result builds a new
 * adapter, expands every group and shows either the grid or the empty view. The lock count text is
 * recomputed from the adapter's groups, and the row holders call updateCountText after every
 * toggle.
 */
package com.alterel.main.activity.applock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.mode.eventbus.TypedName;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.recommend.InstalledAppScanner;
import com.alterel.main.view.CustomToolbarLayout;
import com.alterel.main.view.gridview.AnimatedExpandableGridView;
import com.alterel.main.view.loadingview.LoadingView;

import java.util.List;

public final class AppLockListFragment extends BaseFragment implements OnGroupClickListener, ScanListener {

    private AnimatedExpandableGridView gridView;
    private LoadingView loadingView;
    private View emptyView;
    private AppLockGroupAdapter adapter;
    private TextView countText;
    private TextView countMsgText;

    /**
     * Does nothing until the first result has created an adapter. A nonzero count is shown as a
     * number, otherwise the "none" text. The message switches to the plural string only above one:
     * a count of 2 uses apps_lock_msg1, while 0 or 1 uses app_lock_msg1.
     */
    final void updateCountText() {
        if (adapter == null)
            return;
        int count = AppInfoHelper.countSelected(adapter.groups, false);
        if (count != 0) {
            countText.setText(String.format(getString(R.string.int_format), count));
        } else {
            countText.setText(R.string.none);
        }
        countMsgText.setText(count > 1 ? R.string.apps_lock_msg1 : R.string.app_lock_msg1);
    }

    /**
     * Starts a new scan on each install-change event; its result replaces the whole adapter rather
     * than updating the old one.
     */
    @com.squareup.otto.Subscribe
    public void onAppInstallChanged(TypedName event) {
        scanner.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_applock_list;
    }

    @Override
    protected void initViews(View rootView, LayoutInflater inflater) {
        CustomToolbarLayout toolbar = (CustomToolbarLayout) rootView.findViewById(R.id.custom_toolbar_layout);
        toolbar.init(activity, R.string.left_app_lock);
        loadingView = (LoadingView) rootView.findViewById(R.id.applock_loading);
        emptyView = rootView.findViewById(R.id.applock_list_empty);
        gridView = (AnimatedExpandableGridView) rootView.findViewById(R.id.applock_list_gridView);
        gridView.setOnGroupClickListener(this);
        countText = (TextView) rootView.findViewById(R.id.lock_app_count);
        countMsgText = (TextView) rootView.findViewById(R.id.lock_app_count_msg);

        // The scanner only exists after this point, so a rescan from onAppInstallChanged depends
        // on initViews having run.
        scanner = new InstalledAppScanner();
        scanner.setListener(this);
        scanner.start();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    private ScanTask scanner;

    @Override
    public void onStateChanged(int taskId) {
        // Loading is shown only before the first result; later rescans leave the current grid
        // visible while they run.
        if (adapter == null) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int taskId, long sum, int speed, String label) {

    }

    @Override
    public void onResult(int taskId, List groups) {
        // A null grid means the views were never set up, and the result is dropped.
        if (gridView != null) {
            loadingView.setVisibility(View.GONE);
            adapter = new AppLockGroupAdapter(this, activity, groups);
            gridView.setAdapter(adapter);
            // Every group is opened here, and onGroupClick consumes group taps, so groups stay
            // expanded.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                gridView.expandGroup(i);
            }

            // The empty view is shown only when the result holds no groups.
            int size = com.lb.library.CollectionUtils.size(groups);
            if (size == 0) {
                emptyView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }
            updateCountText();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so the list does not collapse the group.
        return true;
    }
}
