/*
 * Shared instance, reached through getInstance, that owns every floating overlay and adds or
 * removes it through the system WindowManager. Each window kind has one field; create methods add
 * a window only when its field is null, and remove methods detach it and clear the field, so
 * repeated calls are no-ops. Screen size and status bar height are read once when the instance is
 * built and passed to each window. cleanMemory either shows the top window straight away or first
 * runs a background process scan whose summary feeds it.
 */
package com.alterel.main.window;

import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.ScanSummary;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.model.TimeSpan;
import com.alterel.main.util.DeviceInfo;
import com.lb.library.ApplicationHolder;
import com.lb.library.AndroidUtil;

import java.util.List;

public class FloatWindowManager {
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static FloatWindowManager instance;
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStatusHeight;
    private WindowManager mWindowManager;

    private FloatWindowSmallView smallWindow;
    private FloatWindowBigView bigWindow;
    private FloatWindowTopView topWindow;
    private FloatWindowRocket rocketWindow;
    private FloatWindowCloud cloudWindow;

    public FloatWindowManager() {
        mContext = ApplicationHolder.getInstance().getContext();
        mScreenWidth = AndroidUtil.getScreenWidth(mContext);
        mScreenHeight = AndroidUtil.getScreenHeight(mContext);
        mStatusHeight = AndroidUtil.getStatusBarHeight(mContext);
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Only the small and big windows count; top, cloud and rocket windows are ignored.
     */
    public boolean isWindowShowing() {
        return smallWindow != null || bigWindow != null;
    }

    public void cleanMemory(int count) {
        // A positive count skips scanning and passes -1, -1 to the top window.
        if (count > 0) {
            createTopWindow(-1, -1);
        } else {
            new CleanDataTask().execute();
        }
    }

    private class CleanDataTask extends AsyncTask<Void, Void, ScanSummary> {

        @Override
        protected ScanSummary doInBackground(Void... params) {

            // The scan runs off the main thread: processes are listed, handed to the task's
            // handler, then summed and counted into a ScanSummary.
            ProcessScanTask scanTask = ProcessScanTask.create();
            List list = scanTask.doScan();
            ((BaseScanner) scanTask.getHandler()).startScan(list);
            ScanSummary scanSummary = new ScanSummary();
            long size = AppInfoHelper.sumSize(list, true);
            scanSummary.setSize(size);
            int count = AppInfoHelper.countSelected(list, true);
            scanSummary.setCount(count);
            return scanSummary;
        }

        @Override
        protected void onPostExecute(ScanSummary scanSummary) {
            com.alterel.main.util.SpeedTimer.recordSpeedTime();
            // Both count and size must be positive; otherwise the top window is given 0, 0.
            if (scanSummary.getCount() > 0 && scanSummary.getSize() > 0) {
                createTopWindow(scanSummary.getCount(), scanSummary.getSize());
            } else {
                createTopWindow(0, 0);
            }
        }
    }

    public void createSmallWindow() {
        if (smallWindow == null) {
            smallWindow = new FloatWindowSmallView(mContext, mScreenWidth,
                    mScreenHeight, mStatusHeight);
            // addView happens once per create; the field keeps the view so removeSmallWindow can
            // detach the same instance.
            mWindowManager.addView(smallWindow, smallWindow.getParams());
        }
    }

    public void removeSmallWindow() {
        if (smallWindow != null) {
            mWindowManager.removeView(smallWindow);
            smallWindow = null;
        }
    }

    public void updateUsedPercent() {
        if (smallWindow != null) {
            TimeSpan memoryInfo = DeviceInfo.getMemoryInfo(mContext);
            // Example: start 4000 and end 1000 give (3000 / 4000) * 100 = 75; the cast drops any
            // fraction.
            int use = (int) ((double) (memoryInfo.start - memoryInfo.end) / memoryInfo.start * 100.0);
            smallWindow.setProgress(use);
        }
    }

    public void createBigWindow() {
        if (bigWindow == null) {
            bigWindow = new FloatWindowBigView(mContext,
                    mScreenWidth, mScreenHeight);
            mWindowManager.addView(bigWindow, bigWindow.getParams());

            // Opening the big window also removes the rocket window if it is showing.
            if (rocketWindow != null) {
                mWindowManager.removeView(rocketWindow);
                rocketWindow = null;
            }
        }
    }

    public void removeBigWindow() {
        if (bigWindow != null) {
            mWindowManager.removeView(bigWindow);
            bigWindow = null;
        }
    }

    public void createTopWindow(int count, long size) {
        if (topWindow == null) {
            topWindow = new FloatWindowTopView(mContext, mScreenWidth,
                    mScreenHeight);
            // Data is set only when the window is first built; while one is showing, later calls
            // and their data are ignored.
            topWindow.setData(count, size);
            mWindowManager.addView(topWindow, topWindow.getParams());
        }
    }

    public void removeTopWindow() {
        if (topWindow != null) {
            mWindowManager.removeView(topWindow);
            topWindow = null;
        }
    }

    public void createCloud() {
        if (cloudWindow == null) {
            cloudWindow = new FloatWindowCloud(mContext, mScreenWidth,
                    mScreenHeight);
            mWindowManager.addView(cloudWindow, cloudWindow.getParams());
        }
    }

    public void removeCloud() {
        if (cloudWindow != null) {
            mWindowManager.removeView(cloudWindow);
            cloudWindow = null;
        }
    }

    public void createLauncher(){
        if (rocketWindow == null) {
            rocketWindow = new FloatWindowRocket(mContext, mScreenWidth,
                    mScreenHeight);
            mWindowManager.addView(rocketWindow, rocketWindow.getParams());
        }
    }

    public void removeLauncher() {
        if (rocketWindow != null) {
            mWindowManager.removeView(rocketWindow);
            rocketWindow = null;
        }
    }

    public void showLauncher() {
        if(rocketWindow != null) {
            rocketWindow.showView();
        }
    }

    public void hideLauncher() {
        if(rocketWindow != null) {
            rocketWindow.hideView();
        }
    }

    public void updateLauncher(){
        if (rocketWindow != null) {
            // Recomputed on each call, so the rocket reflects the small window's current position.
            boolean status = isReadyToLaunch();
            rocketWindow.updateLauncherStatus(status);
        }
    }

    public boolean isReadyToLaunch() {
        if (smallWindow != null && rocketWindow != null) {
            // True when the small window overlaps the middle third of the launcher horizontally
            // and its bottom edge reaches into the band the rocket window's height takes at the
            // screen's bottom. Example: launcher width 900 gives 300..600; x 250 with width 100
            // ends at 350, so it overlaps; screen 1920 minus rocket height 300 is 1620, and y 1600
            // plus height 100 is 1700, past that line.
            if (smallWindow.getParams().x + smallWindow.getParams().width > rocketWindow.getLauncherWidth() / 3 &&
                    smallWindow.getParams().x < rocketWindow.getLauncherWidth() / 3 * 2 &&
                    smallWindow.getParams().y + smallWindow.getParams().height > mScreenHeight - rocketWindow.getParams().height) {
                return true;
            }
        }
        return false;
    }
}
