/*
 * Builds the app list for the no-disturb settings screen off the main thread. It merges installed
 * apps with the stored intercept list and prunes stored entries for apps that are no longer
 * installed. It then sorts the result and hands it to the activity's adapter, with the shared
 * loading dialog shown for the whole run.
 */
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
  
  NoDisturbSettingLoadTask(ActivityNoDisturbSetting activity)
  {
    this.activity = activity;
  }
  
  // Marks installed apps that are already stored and drops stored entries whose app is gone.
  private List mergeNoDisturbItems()
  {
    List apps = AppUsageLoader.loadApps(this.activity, true);
    List stored = DatabaseManager.getInstance().getInterceptList();
    for (AppInfo app : (List<AppInfo>)apps)
    {
      // indexOf matches an installed app to a stored entry through AppInfo.equals; -1 means the
      // app has no stored entry.
      int index = stored.indexOf(app);
      if (index != -1)
      {
        app.setSelected(true);
        // The stored size is copied onto the installed app. Marking the stored entry selected as
        // well keeps it from being removed by the loop below.
        app.setSize(((AppInfo)stored.get(index)).getSize());
        ((AppInfo)stored.get(index)).setSelected(true);
      }
    }
    // Any stored entry still unselected matched no installed app, so it is deleted from the
    // database.
    for (AppInfo entry : (List<AppInfo>)stored)
    {
      if (!entry.isSelected()) {
        DatabaseManager.getInstance().removeIntercept(entry);
      }
    }
    return apps;
  }
  
  @Override
  protected final Object doInBackground(Object... params)
  {
    return mergeNoDisturbItems();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    List list = (List)result;
    LoadingDialogManager.getInstance().dismissLoading();
    // A null or empty result leaves the current list and adapter as they were, though the dialog
    // is still dismissed.
    if ((list != null) && (!list.isEmpty()))
    {
      this.activity.appList.clear();
      this.activity.appList.addAll(list);
      Collections.sort(this.activity.appList, new NoDisturbNameComparator(this));
      // Collections.sort is stable, so this sort decides the order and ties keep the name order
      // from the sort above.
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
