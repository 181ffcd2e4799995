/*
 * onViewCreated creates an UnusedAppScanner with this fragment as its listener and starts it, and
 * onDestroyView stops it. onStateChanged shows the spinner only while the list is empty. onResult
 * sorts the apps into the adapter, fills the count and size headers, and switches between the list
 * and the empty view. Install events either rescan or drop one row, and sort events re-sort the
 * rows already held.
 */
package com.alterel.main.activity.apps;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.squareup.otto.Subscribe;
import com.alterel.main.adapter.AppListAdapter;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.eventbus.CodeHolder;
import com.alterel.main.mode.eventbus.TypedName;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.app.AppSorter;
import com.alterel.main.mode.scan.app.UnusedAppScanner;
import com.alterel.main.util.AppManager;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.loadingview.LoadingView;
import com.alterel.main.view.recyclerview.DividerBuilder;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;
import com.lb.library.ToastUtils;

import java.util.List;

/**
 * Lists installed apps the scanner reports as unused, lets the user pick some and starts an
 * uninstall for each; it also reacts to install and sort events delivered through the @Subscribe
 * handlers.
 */
public final class UninstallFragment extends BaseFragment implements
        View.OnClickListener, ScanListener {

    /**
     * These views are assigned only in onViewCreated. The adapter null checks in the callbacks
     * keep out calls that arrive before that.
     */
    private TextView numberView;
    private TextView sizeView;
    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private AppListAdapter adapter;
    private View containerView;
    private View emptyView;

    /**
     * The fragment owns this scanner: it is started in onViewCreated and on type 0 install events,
     * and stopped in onDestroyView.
     */
    private ScanTask scanManager;

    public static UninstallFragment newInstance() {
        return new UninstallFragment();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_app_uninstall;
    }

    @Override
    public final void onProgress(int state, long currentSize,
                                 int currentCount, String packageName) {

    }

    @Override
    public final void onStateChanged(int taskId) {
        // The spinner is shown only when no rows exist yet, so a rescan after an install keeps the
        // current rows on screen instead of blanking them.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResult(int taskId, List apps) {
        if (adapter != null) {
            List sortList = AppSorter.sortApps(apps);
            adapter.setItems(sortList);

            // CollectionUtils.size is used so a null result reads as zero apps.
            final String number = String.valueOf(CollectionUtils.size(apps));
            final String size = DeviceInfo.formatSize(AppInfoHelper.sumSize(apps, true));
            numberView.setText(activity.getString(R.string.uninstall_number, number));
            sizeView.setText(activity.getString(R.string.uninstall_storage, size));
            loadingView.setVisibility(View.GONE);

            // Visibility follows the adapter's count after setItems. For example, an empty result
            // sets the header to 0, shows emptyView and hides the container.
            if (adapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
                containerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void onViewCreated(View view, LayoutInflater inflater) {
        loadingView = (LoadingView) view.findViewById(R.id.uninstall_loading);
        loadingView.setColor(Color.WHITE);

        numberView = (TextView) view.findViewById(R.id.uninstall_number);
        sizeView = (TextView) view.findViewById(R.id.uninstall_size);

        containerView = view.findViewById(R.id.uninstall_container);
        emptyView = view.findViewById(R.id.uninstall_empty);

        recyclerView = (RecyclerView) view.findViewById(R.id.uninstall_recycler);
        recyclerView.addItemDecoration(new DividerBuilder(activity)
                .colorRes(R.color.divider_white).showLastDivider().build());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        adapter = new AppListAdapter(inflater);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.uninstall_button).setOnClickListener(this);

        // The listener is set before start so that callbacks triggered by this start reach this
        // fragment.
        scanManager = new UnusedAppScanner();
        scanManager.setListener(this);
        scanManager.start();
    }

    @Override
    protected final boolean isWithActionBar() {
        return true;
    }

    @Subscribe
    public final void onAppInstallChanged(TypedName event) {
        // Type 0 runs a full rescan, while type 1 removes only the named package so the list
        // updates without scanning again. Other types are ignored.
        if (event.getType() == 0) {
            scanManager.start();
        } else if (event.getType() == 1 && adapter != null) {
            adapter.removeByName(event.getName());
        }
    }

    @Subscribe
    public final void onAppSortChanged(CodeHolder event) {

        // The event code is only logged; the rows already held are re-sorted through AppSorter
        // with no new scan.
        if (LogUtil.DEBUG) Log.e("FragmentAppUnused", "onAppSortChanged:" + event.getCode());
        List sortList = AppSorter.sortApps(adapter.getItems());
        adapter.setItems(sortList);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.uninstall_button) {
            List<AppInfo> items = adapter.getItems();
            // When no item counts as selected, a toast asks the user to choose and no uninstall
            // starts.
            final int count = AppInfoHelper.countSelected(items, false);
            if (count == 0) {
                ToastUtils.show(activity, R.string.uninstall_selected);
                return;
            }
            // One uninstall request goes out for each selected app. This loop leaves the list
            // unchanged, and rows leave it through the type 1 install handler.
            for (AppInfo info : items) {
                if (info.isSelected()) {
                    AppManager.uninstall(activity, info.getPackageName());
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Stopping before super ends the scan while the views its callbacks touch still exist.
        scanManager.stop();
        super.onDestroyView();
    }
}
