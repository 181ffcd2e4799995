/*
 * Runs one batch of TaskItems on a worker thread and reports to the main thread through a Handler.
 * run registers the runner under its taskId so getTask can find it, checks each item in order, and
 * sorts paths and entities into success and failure lists before posting completion. Two latches
 * let calls from other threads steer the worker: pause and resume gate it between steps, and
 * grantPermission or stop releases a worker waiting for permission. The permission latch is never
 * re-armed, so permission is requested at most once per batch.
 */
package com.prisario.file.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import com.prisario.file.storage.FileUtils;
import com.prisario.file.storage.PermissionPrefs;
import com.lb.library.CancelFlag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskRunner implements Runnable {
  private static final String logTag = "quinn_" + TaskRunner.class.getSimpleName();

  private final List items;
  private final Handler handler;
  private final CancelFlag cancelFlag;

  /**
   * Holds a count of 1 until the single permission request is answered or the run is stopped. Each
   * item's checkStatus learns from this count whether permission can still be asked.
   */
  private CountDownLatch permissionLatch;
  /**
   * Volatile because waitForResume may swap in a fresh latch that resume and stop, called from
   * other threads, must see.
   */
  private volatile CountDownLatch resumeLatch;
  private boolean finished;
  TaskUi callback;
  Context context;
  TaskListener listener;
  AtomicBoolean paused;
  List successPaths;
  List failPaths;
  List successEntities;
  List failEntities;
  int taskId;
  /**
   * Maps each taskId to its live runner for getTask; every access holds the class lock because
   * SparseArray is not thread-safe.
   */
  private static final SparseArray runningTasks;

  public static TaskRunner getTask(int taskId) {
    synchronized (TaskRunner.class) {
      return (TaskRunner) runningTasks.get(taskId);
    }
  }

  public TaskRunner(
      Context context, List items, TaskListener taskListener, TaskUi callback) {
    finished = true;
    this.context = context;
    this.items = items;
    listener = taskListener;
    this.callback = callback;
    successPaths = new ArrayList();
    failPaths = new ArrayList();
    successEntities = new ArrayList();
    failEntities = new ArrayList();
    handler = new Handler(Looper.getMainLooper());
    // elapsedRealtime milliseconds cast to int, keeping only the low 32 bits.
    taskId = (int) SystemClock.elapsedRealtime();
    cancelFlag = new CancelFlag();
    paused = new AtomicBoolean(false);
    permissionLatch = new CountDownLatch(1);
    resumeLatch = new CountDownLatch(1);
  }

  final void postProgress(int progress, int total) {
    handler.post(new ProgressRunnable(this, progress, total));
  }

  /**
   * A progress of -1 out of -1 is the marker posted just before a permission screen opens.
   */
  static void postPermissionStep(TaskRunner runner) {
    runner.postProgress(-1, -1);
  }

  private void waitIfPaused() {
    if (paused.get()) {
      waitForResume();
    }
  }

  private void waitForResume() {
    try {
      // On the first pause the latch is still armed, so the worker blocks until resume or stop
      // counts it down.
      if (resumeLatch.getCount() > 0) {
        resumeLatch.await();
      } else {
        // Resume has already counted the latch down, so a fresh latch is needed for the new pause
        // to block; a resume that came before the fresh latch has cleared the pause.
        resumeLatch = new CountDownLatch(1);
        if (paused.get()) resumeLatch.await();
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true only for the one call that finds the latch armed, after blocking until
   * grantPermission or stop releases it. Later calls, or an interrupt, return false, and the item
   * keeps its status 2, which run records as a failure.
   */
  private boolean requestPermission() {
    try {
      if (permissionLatch.getCount() > 0) {
        int askTimes = PermissionPrefs.getInstance().getAccreditCount();
        FileUtils.logDebug(logTag, "------->>>授权引导次数：" + askTimes);
        // The first four requests, or all of them once "no reminder" is set, show the accredit
        // screen; later ones show the common dialog.
        if (askTimes < 4 || PermissionPrefs.getInstance().isNoReminder()) {
          handler.post(new AccreditRunnable(this));
          // For example, with a stored count of 3 the accredit screen shows and the count becomes
          // 4. The next batch then sees 4 and, unless no-reminder is set, gets the common dialog.
          PermissionPrefs.getInstance().setAccreditCount(askTimes + 1);
        } else {
          handler.post(new CommonRunnable(this));
        }
        // Blocks the worker thread, not the main thread, so the screen posted above can run and
        // reply.
        permissionLatch.await();
        return true;
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return false;
  }

  public final void pause() {
    // Takes effect at the worker's next waitIfPaused check; an item already inside checkStatus
    // finishes first.
    paused.set(true);
  }

  public final void resume() {
    paused.set(false);
    // Counting down the current latch wakes a worker blocked on it. If no worker is waiting, the
    // next pause makes waitForResume create a new latch.
    resumeLatch.countDown();
  }

  public final void stop() {
    paused.set(false);
    cancelFlag.cancel();
    // Releases a worker blocked in waitForResume or waiting for a permission grant so it can reach
    // the cancellation check.
    resumeLatch.countDown();
    permissionLatch.countDown();
  }

  public final void grantPermission() {
    // Releases the worker waiting in requestPermission, which then rechecks the item with
    // noPermission set to false.
    permissionLatch.countDown();
  }

  @Override
  public void run() {
    // Registers the runner before any work so that getTask can reach it while its permission
    // screens are open.
    finished = false;
    synchronized (TaskRunner.class) {
      runningTasks.put(taskId, this);
    }

    // Progress runs 0 of n at the start, i of n after each check, and n of n at the end. For three
    // items that gives 0/3, 0/3, 1/3, 2/3 and 3/3, plus a repeat for any item that is retried.
    postProgress(0, items.size());
    for (int i = 0; i < items.size(); i++) {
      TaskItem item = (TaskItem) items.get(i);
      // After stop, each remaining item goes straight to the failure lists without being checked.
      if (cancelFlag.isCancelled()) {
        failPaths.add(item.getPath());
        failEntities.add(item.getEntity());
        continue;
      }
      waitIfPaused();
      // Passes true while the permission request is still unused, which lets the item return 2.
      // After the request has been used or released by stop, FileCheckTask reports a failed delete
      // as 1 instead.
      int result = item.checkStatus(permissionLatch.getCount() > 0);
      postProgress(i, items.size());
      waitIfPaused();
      // A 2 that cannot trigger a request, such as from a later item once permission has already
      // been asked, falls through to the failure lists.
      if (2 == result && requestPermission()) {
        waitIfPaused();
        postProgress(i, items.size());
        // The retry passes false, so this second check cannot ask for permission again.
        result = item.checkStatus(false);
      }
      if (0 == result) {
        successPaths.add(item.getPath());
        successEntities.add(item.getEntity());
      } else {
        failPaths.add(item.getPath());
        failEntities.add(item.getEntity());
      }
      handler.post(
          new ItemRunnable(
              this, i / items.size(), item.getEntity(), result == 0));
    }
    // The Handler runs its posts in order, so the final n of n progress reaches the UI before
    // onFinished does.
    postProgress(items.size(), items.size());
    handler.post(new CompleteRunnable(this));
    // Unregistered only after completion is posted; from then on getTask returns null for this id.
    synchronized (TaskRunner.class) {
      runningTasks.remove(taskId);
    }
    finished = true;
  }

  static {
    runningTasks = new SparseArray(1);
  }
}
