/*
 * Shows the APK files found by an ApkScanner in up to two expanded groups split by isStale, and
 * lets the user install or delete the selected ones. onViewCreated binds the views, adapter and
 * buttons, then starts the scanner with this fragment as its listener. onStateChanged shows the
 * spinner while nothing is listed, and onResult rebuilds the groups and the empty or content
 * state. The install button sends one package-install intent per selected APK; the delete button
 * asks for confirmation and hands the groups to the scanner through ApkDeleteConfirmListener. The
 * Otto subscriber onCleanEnd drops cleaned items, and onDestroyView stops the scanner.
 */
package com.alterel.main.activity.apps;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.squareup.otto.Subscribe;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.adapter.AppGroupAdapter;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.apk.ApkScanner;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.FileUtils;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.view.loadingview.LoadingView;
import com.alterel.main.view.recyclerview.DividerBuilder;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;
import com.lb.library.SdkVersion;
import com.lb.library.ToastUtils;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApkFilesFragment extends BaseFragment
  implements View.OnClickListener, ScanListener
{
  private AppGroupAdapter adapter;
  private View contentView;
  private View emptyView;
  private LoadingView loadingView;
  private RecyclerView recyclerView;
  /**
   * Package-private so that ApkDeleteConfirmListener can reach the scanner.
   */
  ApkScanner scanner;
  
  public static ApkFilesFragment newInstance()
  {
    return new ApkFilesFragment();
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.fragment_app_apk_files;
  }
  
  @Override
  public final void onStateChanged(int type)
  {
    // The adapter is null until onViewCreated runs. The spinner appears only when nothing is
    // listed yet, so a rescan does not hide rows already shown.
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
      // Capacity 2 because at most the stale and the fresh group are added.
      ArrayList groups = new ArrayList(2);
      AppInfoGroup staleGroup = new AppInfoGroup();
      staleGroup.setStale(true);
      staleGroup.setExpanded(true);
      AppInfoGroup freshGroup = new AppInfoGroup();
      freshGroup.setStale(false);
      freshGroup.setExpanded(true);
      if (list != null)
      {
        Iterator it = list.iterator();
        while (it.hasNext())
        {
          AppInfo app = (AppInfo)it.next();
          // Every result clears the selection, so choices made before a rescan do not carry over.
          app.setSelected(false);
          if (app.isStale()) {
            staleGroup.addItem(app);
          } else {
            freshGroup.addItem(app);
          }
        }
      }
      // Empty groups are left out. Example: a result with only fresh APKs yields a single group.
      if (staleGroup.getItemCount() > 0) {
        groups.add(staleGroup);
      }
      if (freshGroup.getItemCount() > 0) {
        groups.add(freshGroup);
      }
      this.adapter.setGroups(groups);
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
    this.contentView = view.findViewById(R.id.uninstall_container);
    this.emptyView = view.findViewById(R.id.install_empty);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.uninstall_recycler));
    this.recyclerView.addItemDecoration(new DividerBuilder(this.context).colorRes(R.color.divider_white).showLastDivider().build());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
    this.adapter = new AppGroupAdapter(this.context);
    this.recyclerView.setAdapter(this.adapter);
    view.findViewById(R.id.install_button).setOnClickListener(this);
    view.findViewById(R.id.delete_button).setOnClickListener(this);
    this.scanner = new ApkScanner();
    ((BaseScanner)this.scanner.getHandler()).enableToast();
    this.scanner.setListener(this);
    // Started last, so callbacks from the scanner find the views and adapter already set.
    this.scanner.start();
  }
  
  @Override
  protected final boolean isWithActionBar()
  {
    return true;
  }
  
  @Subscribe
  public final void onCleanEnd(ScanResult result)
  {
    // Only type 2 results that carry at least one item change the list.
    if ((result.getType() == 2) && (this.adapter != null) && (CollectionUtils.size(result.getItems()) > 0))
    {
      List items = result.getItems();
      // Removes the cleaned items from the groups in place, then refreshes the adapter before the
      // empty state is rechecked.
      AppInfoHelper.removeAllInGroup(this.adapter.getGroups(), items);
      this.adapter.refresh();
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
  public final void onClick(View v)
  {
    int id = v.getId();
    // A click on a view other than the two buttons returns here. With no selection, either button
    // falls through to the toast at the end.
    if (id != R.id.delete_button)
    {
      if (id != R.id.install_button) {
        return;
      }
      List groups = this.adapter.getGroups();
      if (AppInfoHelper.countSelected(groups, false) != 0)
      {
        for (AppInfoGroup group : (List<AppInfoGroup>)groups)
        {
          for (int i = 0; i < group.getItemCount(); i++)
          {
            AppInfo app = group.getItem(i);
            if (app.isSelected())
            {
              String path = app.getPath();
              try
              {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a
                // non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Builds the URI for the APK path with FileUtils, which supplies the data for the
                // install intent.
                Uri uri = FileUtils.getUriForPath(this.context, path);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // From Android 7.0 the installer reads the APK through the content URI, so it
                // needs the grant flags.
                if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
                  // grant read and write access to the content uri
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                if (LogUtil.DEBUG) {
                  Log.e("Utils", "installApk->" + uri);
                }
                this.context.startActivity(intent);
              }
              catch (Exception e)
              {
                // A failed launch for one APK is only printed, and the loop goes on to the next
                // selected one.
                e.printStackTrace();
              }
            }
          }
        }
        // Returning here skips the no-selection toast once at least one install has been
        // attempted.
        return;
      }
    }
    else
    {
      List groups = this.adapter.getGroups();
      if (AppInfoHelper.countSelected(groups, false) != 0)
      {
        IosAlertBuilder builder = SystemUtil.createRedDialog(this.context);
        builder.title = getString(R.string.delete1);
        builder.message = getString(R.string.clean_message);
        // The negative button is labelled confirm and carries the delete listener; the positive
        // button is labelled cancel and gets no listener here.
        builder.negativeButtonText = getString(R.string.confirm);
        builder.positiveButtonText = getString(R.string.cancel);
        builder.negativeButtonListener = new ApkDeleteConfirmListener(this, groups);
        IosAlertDialog.showIosAlert(this.context, builder);
        return;
      }
    }
    // Reached only when the pressed button had no selected APK to act on.
    ToastUtils.show(this.context, R.string.bigfile_clean_error);
  }
  
  @Override
  public final void onDestroyView()
  {
    // The scan stops along with the view, because the scanner reports to this fragment, which
    // touches those views.
    this.scanner.stop();
    super.onDestroyView();
  }
}
