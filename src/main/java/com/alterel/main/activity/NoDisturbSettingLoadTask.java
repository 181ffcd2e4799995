package com.alterel.main.activity;

import android.os.AsyncTask;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.util.AppUsageLoader;
import com.alterel.main.util.LoadingDialogManager;

import java.util.Collections;
import java.util.List;

final class NoDisturbSettingLoadTask
  extends AsyncTask<Object, Integer, Object>
{
  final ActivityNoDisturbSetting activity;
  
  NoDisturbSettingLoadTask(ActivityNoDisturbSetting paramActivityNoDisturbSetting)
  {
    this.activity = paramActivityNoDisturbSetting;
  }
  
  // Marks installed apps that are already stored and drops stored entries whose app is gone.
  private List mergeNoDisturbItems()
  {
    List localList1 = AppUsageLoader.loadApps(this.activity, true);
    List localList2 = DatabaseManager.getInstance().getInterceptList();
    for (AppInfo localAppInfo : (List<AppInfo>)localList1)
    {
      int j = localList2.indexOf(localAppInfo);
      if (j != -1)
      {
        localAppInfo.setSelected(true);
        // The stored size value is carried onto the installed entry.
        localAppInfo.setSize(((AppInfo)localList2.get(j)).getSize());
        ((AppInfo)localList2.get(j)).setSelected(true);
      }
    }
    // Stored entries never matched stay unselected and are removed from the database.
    for (AppInfo localAppInfo : (List<AppInfo>)localList2)
    {
      if (!localAppInfo.isSelected()) {
        DatabaseManager.getInstance().removeIntercept(localAppInfo);
      }
    }
    return localList1;
  }
  
  @Override
  protected final Object doInBackground(Object... paramVarArgs)
  {
    return mergeNoDisturbItems();
  }
  
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    List list = (List)paramObject;
    LoadingDialogManager.getInstance().dismissLoading();
    // A null or empty result leaves the current list and adapter untouched.
    if ((list != null) && (!list.isEmpty()))
    {
      this.activity.appList.clear();
      this.activity.appList.addAll(list);
      // Sorted by name first, then by selection; the second sort is stable, so names stay ordered
      // within each selection group.
      Collections.sort(this.activity.appList, new NoDisturbNameComparator(this));
      Collections.sort(this.activity.appList, new NoDisturbSelectedComparator(this));
      this.activity.adapter.setItems(this.activity.appList);
    }
  }
  
  @Override
  protected final void onPreExecute()
  {
    LoadingDialogManager.getInstance().showLoading(this.activity);
  }
}
