package com.alterel.main.activity.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Lists scanned APK files split into two groups, lets the user install or delete the selected
 * ones.
 */
public final class ApkFilesFragment extends BaseFragment
  implements View.OnClickListener, ScanListener
{
  private AppGroupAdapter adapter;
  private View contentView;
  private View emptyView;
  private LoadingView loadingView;
  private RecyclerView recyclerView;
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
    // The loading spinner shows only while nothing is listed yet, so a rescan keeps existing rows
    // visible.
    if ((this.adapter != null) && (this.adapter.getItemCount() == 0))
    {
      this.loadingView.setVisibility(0);
      this.emptyView.setVisibility(8);
    }
  }
  
  @Override
  public final void onProgress(int type, long count, int number, String path) {}
  
  @Override
  public final void onResult(int type, List list)
  {
    if (this.adapter != null)
    {
      // Capacity two: at most the stale group and the non-stale group.
      ArrayList localArrayList = new ArrayList(2);
      Object localObject = new AppInfoGroup();
      ((AppInfoGroup)localObject).setStale(true);
      ((AppInfoGroup)localObject).setExpanded(true);
      AppInfoGroup localAppInfoGroup = new AppInfoGroup();
      localAppInfoGroup.setStale(false);
      localAppInfoGroup.setExpanded(true);
      if (list != null)
      {
        Iterator it = list.iterator();
        while (it.hasNext())
        {
          AppInfo localAppInfo = (AppInfo)it.next();
          // Every result starts unselected, so selections from an earlier scan never carry over.
          localAppInfo.setSelected(false);
          if (localAppInfo.isStale()) {
            ((AppInfoGroup)localObject).addItem(localAppInfo);
          } else {
            localAppInfoGroup.addItem(localAppInfo);
          }
        }
      }
      // Empty groups are left out, so the adapter can end up with zero, one or two groups.
      if (((AppInfoGroup)localObject).getItemCount() > 0) {
        localArrayList.add(localObject);
      }
      if (localAppInfoGroup.getItemCount() > 0) {
        localArrayList.add(localAppInfoGroup);
      }
      this.adapter.setGroups(localArrayList);
      this.loadingView.setVisibility(8);
      if (this.adapter.getItemCount() > 0)
      {
        this.emptyView.setVisibility(8);
        this.contentView.setVisibility(0);
        return;
      }
      this.emptyView.setVisibility(0);
      this.contentView.setVisibility(8);
    }
  }
  
  @Override
  protected final void onViewCreated(View view, LayoutInflater inflater)
  {
    this.loadingView = ((LoadingView)view.findViewById(R.id.uninstall_loading));
    // -1 is the int for opaque white.
    this.loadingView.setColor(-1);
    this.contentView = view.findViewById(R.id.uninstall_container);
    this.emptyView = view.findViewById(R.id.install_empty);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.uninstall_recycler));
    this.recyclerView.addItemDecoration(new DividerBuilder(this.context).colorRes(R.color.divider_white).showLastDivider().build());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
    this.adapter = new AppGroupAdapter(this.context);
    this.recyclerView.setAdapter(this.adapter);
    view.findViewById(R.id.install_button).setOnClickListener(this);
    view.findViewById(R.id.delete_button).setOnClickListener(this);
    this.scanner = new ApkScanner();
    ((BaseScanner)this.scanner.getHandler()).enableToast();
    this.scanner.setListener(this);
    this.scanner.start();
  }
  
  @Override
  protected final boolean isWithActionBar()
  {
    return true;
  }
  
  @Subscribe
  public final void onCleanEnd(ScanResult paramScanResult)
  {
    // Only type 2 results with at least one item update this list; other clean events are ignored.
    if ((paramScanResult.getType() == 2) && (this.adapter != null) && (CollectionUtils.size(paramScanResult.getItems()) > 0))
    {
      List items = paramScanResult.getItems();
      // Deleted items are removed from the existing groups instead of rescanning.
      AppInfoHelper.removeAllInGroup(this.adapter.getGroups(), items);
      this.adapter.refresh();
      if (this.adapter.getItemCount() > 0)
      {
        this.emptyView.setVisibility(8);
        this.contentView.setVisibility(0);
        return;
      }
      this.emptyView.setVisibility(0);
      this.contentView.setVisibility(8);
    }
  }
  
  @Override
  public final void onClick(View v)
  {
    int id = v.getId();
    // Any view other than the two buttons returns without a toast; both buttons fall through to
    // the error toast when nothing is selected.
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
            AppInfo localAppInfo = group.getItem(i);
            if (localAppInfo.isSelected())
            {
              Context localContext = this.context;
              String path = localAppInfo.getPath();
              try
              {
                Intent localIntent = new Intent("android.intent.action.VIEW");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when starting an activity from a
                // non-activity context.
                localIntent.setFlags(268435456);
                Uri localUri = FileUtils.getUriForPath(localContext, path);
                localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
                // From API 24 the file is passed as a content uri, which the installer needs
                // permission to read.
                if (SdkVersion.isAtLeast(24)) {
                  // grant read and write access to the content uri
                  localIntent.addFlags(3);
                }
                if (LogUtil.DEBUG) {
                  Log.e("Utils", "installApk->" + localUri);
                }
                // One installer screen is started per selected APK; a failure for one is logged
                // and the loop continues.
                localContext.startActivity(localIntent);
              }
              catch (Exception localException)
              {
                localException.printStackTrace();
              }
            }
          }
        }
        return;
      }
    }
    else
    {
      List localList = this.adapter.getGroups();
      if (AppInfoHelper.countSelected(localList, false) != 0)
      {
        IosAlertBuilder localIosAlertBuilder = SystemUtil.createRedDialog(this.context);
        localIosAlertBuilder.title = getString(R.string.delete1);
        localIosAlertBuilder.message = getString(R.string.clean_message);
        localIosAlertBuilder.negativeButtonText = getString(R.string.confirm);
        localIosAlertBuilder.positiveButtonText = getString(R.string.cancel);
        // The groups list itself is passed, so the deletion sees whatever is selected at confirm
        // time.
        localIosAlertBuilder.negativeButtonListener = new ApkDeleteConfirmListener(this, localList);
        IosAlertDialog.showIosAlert(this.context, localIosAlertBuilder);
        return;
      }
    }
    ToastUtils.show(this.context, R.string.bigfile_clean_error);
  }
  
  @Override
  public final void onDestroyView()
  {
    // Stops the scanner so it no longer calls back into views that are being destroyed.
    this.scanner.stop();
    super.onDestroyView();
  }
}
