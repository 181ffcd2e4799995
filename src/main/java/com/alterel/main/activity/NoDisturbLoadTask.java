/*
 * Loads the stored notification list off the main thread. onPreExecute shows the shared loading
 * dialog on the activity, doInBackground reads the list from DatabaseManager, and onPostExecute
 * dismisses the dialog, then refills the activity's notificationList and passes it to the adapter.
 */
package com.alterel.main.activity;

import android.os.AsyncTask;

import com.alterel.main.mode.ObserverHub;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.util.LoadingDialogManager;

import java.util.List;

final class NoDisturbLoadTask
  extends AsyncTask<Object, Void, Object>
{
  final ActivityNoDisturb activity;
  
  NoDisturbLoadTask(ActivityNoDisturb activity)
  {
    this.activity = activity;
  }
  
  @Override
  protected final Object doInBackground(Object... params)
  {
    ObserverHub.getInstance();
    return DatabaseManager.getInstance().getNotificationList();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    List list = (List)result;
    LoadingDialogManager.getInstance().dismissLoading();
    // Clearing before addAll replaces the previous contents, so running the task again does not
    // duplicate entries.
    this.activity.notificationList.clear();
    this.activity.notificationList.addAll(list);
    this.activity.adapter.setItems(this.activity.notificationList);
  }
  
  @Override
  protected final void onPreExecute()
  {
    LoadingDialogManager.getInstance().showLoading(this.activity);
  }
}
