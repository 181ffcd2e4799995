/*
 * Entry point for batch work on paths. init stores the application context and icon and
 * initialises shared singletons. execute then wraps each PathEntity in a FileCheckTask and hands
 * one TaskRunner to a ten-thread pool. init must run before execute, because execute passes the
 * stored context into every task. The static paths name the hidden directory that DatabaseContext
 * also uses, and the getters expose the icon and colours.
 */
package com.prisario.file.task;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.prisario.file.DrawableResIds;
import com.prisario.file.entity.PathEntity;
import com.prisario.file.mime.FileObserverManager;
import com.prisario.file.storage.PermissionPrefs;
import com.lb.library.ApplicationHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskManager {
  /**
   * Computed once at class load from the external storage root; DatabaseContext.getDatabasePath
   * places database files here.
   */
  public static String hiddenDirectory =
      Environment.getExternalStorageDirectory() + "/FileManager/HiddenFile";
  public static String hiddenFileName = ".hiddenFile";
  /**
   * Copies hiddenDirectory's value at class load, so reassigning either field later does not
   * change the other.
   */
  public static String defaultDirectory = hiddenDirectory;

  private List tasks = new ArrayList();
  private Context context;
  private Executor executor;
  private Drawable icon;
  private int titleColor = Color.BLACK;
  private int subtitleColor = 0xff666666;
  private int accentColor = 0xff007aff;
  private TaskRunner runningTask;
  private static TaskManager instance;

  private TaskManager() {
    // At most ten runners execute at once; any further ones wait in the pool's queue.
    executor = Executors.newFixedThreadPool(10);
  }

  public static TaskManager getInstance() {
    if (instance == null) {
      synchronized (TaskManager.class) {
        if (instance == null) {
          instance = new TaskManager();
        }
      }
    }
    return instance;
  }

  public final TaskManager init(Context context) {
    // The cast requires the application context to be an android.app.Application.
    ApplicationHolder.getInstance().init((Application) context.getApplicationContext());
    this.context = context.getApplicationContext();
    icon = context.getResources().getDrawable(DrawableResIds.icon);
    PermissionPrefs.getInstance().init(context);
    FileObserverManager.getInstance().init(context);
    return instance;
  }

  public final void execute(List pathList, TaskListener taskListener, TaskUi callback) {
    // An empty list starts no runner, so neither the listener nor the UI callback is ever called.
    if (pathList.isEmpty()) {
      return;
    }
    List checkTasks = new ArrayList();
    // Each element of the raw list is cast here, so an element that is not a PathEntity throws
    // ClassCastException before any runner starts.
    for (PathEntity entity : (List<PathEntity>) pathList) {
      checkTasks.add(new FileCheckTask(context, entity));
    }
    // Only the latest runner is kept in this field; a new execute replaces it while the earlier
    // runner keeps running on the pool.
    runningTask = new TaskRunner(context, checkTasks, taskListener, callback);
    executor.execute(runningTask);
  }

  public final Drawable getIcon() {
    return icon;
  }

  public final int getTitleColor() {
    return titleColor;
  }

  public final int getSubtitleColor() {
    return subtitleColor;
  }

  public final int getAccentColor() {
    return accentColor;
  }
}
