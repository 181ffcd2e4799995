/*
 * Lists the user apps reported by a UserAppScanner, with their count and formatted total size.
 * onViewCreated binds the views and adapter and starts the scan with this fragment as its
 * listener. onStateChanged shows the spinner while nothing is listed, and onResult fills the
 * adapter, the labels and the empty or content state. Otto install-change events either remove one
 * package or restart the scan, refresh restarts it on demand, and onDestroyView stops it.
 */
package com.alterel.main.activity.apps;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.squareup.otto.Subscribe;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.adapter.AppMoveAdapter;
import com.alterel.main.mode.eventbus.TypedName;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.mode.scan.app.UserAppScanner;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.loadingview.LoadingView;
import com.alterel.main.view.recyclerview.DividerBuilder;
import com.lb.library.CollectionUtils;

import java.util.List;

public final class AppMoveFragment extends BaseFragment
  implements ScanListener
{
  private AppMoveAdapter adapter;
  private TextView countText;
  private View contentView;
  private View emptyView;
  private LoadingView loadingView;
  /**
   * One scanner serves the whole view lifetime; start is called again for each rescan.
   */
  private ScanTask loader;
  private RecyclerView recyclerView;
  private TextView sizeText;
  
  public static AppMoveFragment newInstance()
  {
    return new AppMoveFragment();
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.fragment_app_move;
  }
  
  @Override
  public final void onStateChanged(int type)
  {
    // The adapter is null before onViewCreated. The spinner is shown only when the list is empty,
    // so rows stay visible during a rescan.
    if ((this.adapter != null) && (this.adapter.getItemCount() == 0))
    {
      this.loadingView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public final void onProgress(int type, long count, int number, String path) {}
  
  @Override
  public final void onResult(int type, List list)
  {
    if (this.adapter != null)
    {
      this.adapter.setItems(list);
      // The count comes from the reported list, so an adapter that filters entries could show a
      // different number of rows.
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
    // This adapter is given the activity rather than the context.
    this.adapter = new AppMoveAdapter(this.activity);
    this.recyclerView.setAdapter(this.adapter);
    this.loader = new UserAppScanner();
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
    // Type 1 removes just that package without rescanning; every other type restarts the full
    // scan.
    if (changed.getType() == 1)
    {
      if (this.adapter != null) {
        this.adapter.removeByPackage(changed.getName());
      }
      return;
    }
    this.loader.start();
  }
  
  /**
   * Rescans, for when the user comes back from an app's settings where it may have been moved.
   */
  public final void refresh()
  {
    this.loader.start();
  }
  
  @Override
  public final void onDestroyView()
  {
    // Stopping here ends callbacks into views that are being destroyed.
    this.loader.stop();
    super.onDestroyView();
  }
}
