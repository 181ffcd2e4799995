/*
 * Lists installed apps from an AppUsageScanner in AppSorter order, with their count and formatted
 * total size, and uninstalls the selected ones. onViewCreated binds the views, adapter and button,
 * then starts the scan with this fragment as its listener. While the list is empty during a scan,
 * the button is disabled and the spinner is shown. onResult re-enables the button and fills the
 * list. Otto events bring install changes, re-sort requests and partial scan progress, and
 * onDestroyView stops the scanner.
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
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.adapter.AppListAdapter;
import com.alterel.main.mode.eventbus.CodeHolder;
import com.alterel.main.mode.eventbus.ItemList;
import com.alterel.main.mode.eventbus.TypedName;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.app.AppSorter;
import com.alterel.main.mode.scan.app.AppUsageScanner;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.AppManager;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.loadingview.LoadingView;
import com.alterel.main.view.recyclerview.DividerBuilder;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;
import com.lb.library.ToastUtils;

import java.util.List;

public final class AppUninstallFragment extends BaseFragment
  implements View.OnClickListener, ScanListener
{
  private AppListAdapter adapter;
  private TextView countText;
  private View contentView;
  private View emptyView;
  private LoadingView loadingView;
  private ScanTask loader;
  private RecyclerView recyclerView;
  private TextView sizeText;
  /**
   * Kept so it can be disabled while a scan runs on an empty list and enabled again when results
   * arrive.
   */
  private View uninstallButton;
  
  public static AppUninstallFragment newInstance()
  {
    return new AppUninstallFragment();
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.fragment_app_uninstall;
  }
  
  @Override
  public final void onStateChanged(int type)
  {
    if ((this.adapter != null) && (this.adapter.getItemCount() == 0))
    {
      this.loadingView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
      this.uninstallButton.setEnabled(false);
    }
  }
  
  @Override
  public final void onProgress(int type, long count, int number, String path) {}
  
  @Override
  public final void onResult(int type, List list)
  {
    if (this.adapter != null)
    {
      this.uninstallButton.setEnabled(true);
      // The adapter gets the sorted list, but the count and size labels below use the list as
      // reported; both hold the same apps.
      List sorted = AppSorter.sortApps(list);
      this.adapter.setItems(sorted);
      String countStr = String.valueOf(CollectionUtils.size(list));
      String sizeStr = DeviceInfo.formatSize(AppInfoHelper.sumSize(list, true));
      this.countText.setText(this.context.getString(R.string.uninstall_number, countStr));
      this.sizeText.setText(this.context.getString(R.string.uninstall_storage, sizeStr));
      this.loadingView.setVisibility(View.GONE);
      if (this.adapter.getItemCount() > 0)
      {
        this.emptyView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        return;
      }
      this.emptyView.setVisibility(View.VISIBLE);
      this.contentView.setVisibility(View.GONE);
    }
  }
  
  @Override
  protected final void onViewCreated(View view, LayoutInflater inflater)
  {
    this.loadingView = ((LoadingView)view.findViewById(R.id.uninstall_loading));
    this.loadingView.setColor(Color.WHITE);
    this.countText = ((TextView)view.findViewById(R.id.uninstall_number));
    this.sizeText = ((TextView)view.findViewById(R.id.uninstall_size));
    this.contentView = view.findViewById(R.id.uninstall_container);
    this.emptyView = view.findViewById(R.id.uninstall_empty);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.uninstall_recycler));
    this.recyclerView.addItemDecoration(new DividerBuilder(this.context).colorRes(R.color.divider_white).showLastDivider().build());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
    this.adapter = new AppListAdapter(inflater);
    this.recyclerView.setAdapter(this.adapter);
    this.uninstallButton = view.findViewById(R.id.uninstall_button);
    this.uninstallButton.setOnClickListener(this);
    this.loader = new AppUsageScanner();
    this.loader.setListener(this);
    this.loader.start();
  }
  
  @Override
  protected final boolean isWithActionBar()
  {
    return true;
  }
  
  @Subscribe
  public final void onAppInstallChanged(TypedName changed)
  {
    // Type 0 rescans; type 1 removes the app from the list when the adapter exists.
    if (changed.getType() == 0) {
      this.loader.start();
    }
    // Types other than 0 and 1 change nothing, and a type 1 event that arrives before the adapter
    // exists is ignored.
    if ((changed.getType() != 1) || (this.adapter == null)) {
      return;
    }
    this.adapter.removeByName(changed.getName());
  }
  
  @Subscribe
  public final void onAppSortChanged(CodeHolder holder)
  {
    if (LogUtil.DEBUG) {
      Log.e("FragmentAppUninstall", "onAppSortChanged:" + holder.getCode());
    }
    // The holder's code is only logged; the current items are re-sorted with AppSorter and set
    // back.
    List sorted = AppSorter.sortApps(this.adapter.getItems());
    this.adapter.setItems(sorted);
  }
  
  @Override
  public final void onClick(View v)
  {
    if (v.getId() == R.id.uninstall_button)
    {
      List<AppInfo> items = this.adapter.getItems();
      // With no selection, the user gets a toast and no uninstall starts.
      if (AppInfoHelper.countSelected(items, false) == 0)
      {
        ToastUtils.show(this.context, R.string.uninstall_selected);
        return;
      }
      // One uninstall request goes out per selected package. The list itself changes only when a
      // later install-change event arrives.
      for (AppInfo info : items)
      {
        if (info.isSelected()) {
          AppManager.uninstall(this.context, info.getPackageName());
        }
      }
    }
  }
  
  @Override
  public final void onDestroyView()
  {
    this.loader.stop();
    super.onDestroyView();
  }
  
  @Subscribe
  public final void onScanProgress(ItemList list)
  {
    if (LogUtil.DEBUG) {
      Log.e("FragmentAppUninstall", "onScanProgress:" + list.getItems().size());
    }
    // Partial progress replaces the items only when it holds more entries than are shown. Example:
    // with 5 shown, an event with 8 replaces them and one with 3 is ignored.
    if (this.adapter.getItemCount() < list.getItems().size())
    {
      this.adapter.setItems(list.getItems());
      this.contentView.setVisibility(View.VISIBLE);
    }
  }
}
