/*
 * Loads one folder's entries off the main thread and writes them into the FileBrowser side chosen
 * by storageIndex. doInBackground lists and sorts the items; onPostExecute replaces that side's
 * list, sets its current folder and notifies the listeners.
 */
package com.alterel.main.mode.file;

import android.os.AsyncTask;

import com.alterel.main.util.FileUtils;
import com.lb.library.LogUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class LoadFilesTask extends AsyncTask implements Comparator {

    final FileBrowser browser;

    private File dir;

    private int storageIndex;

    public LoadFilesTask(FileBrowser browser, File dir, int storageIndex) {
        this.browser = browser;
        this.dir = dir;
        this.storageIndex = storageIndex;
    }

    // Lists names starting with "." too when set.
    private boolean showHidden;

    LoadFilesTask(FileBrowser browser, File dir, int storageIndex, boolean showHidden) {
        this(browser, dir, storageIndex);
        this.showHidden = showHidden;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Sorting also happens here, so the main thread only copies the finished list.
        List files = FileUtils.listFileItems(dir, showHidden);
        Collections.sort(files, this);
        return files;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List files = (List) result;
        // Any index other than STORAGE_DEVICE is treated as the SD card side.
        if (storageIndex == FileBrowser.STORAGE_DEVICE) {
            // clear followed by addAll keeps the same list object, so references obtained from the
            // browser's getters see the new entries.
            browser.deviceFiles.clear();
            browser.deviceFiles.addAll(files);
            browser.currentDeviceDir = dir;
            browser.notifyListeners();
            LogUtil.log(FileBrowser.TAG, "当前手机目录:" + browser.currentDeviceDir);
        } else {
            browser.sdcardFiles.clear();
            browser.sdcardFiles.addAll(files);
            browser.currentSdcardDir = dir;
            browser.notifyListeners();
            LogUtil.log(FileBrowser.TAG, "当前SD卡目录:" + browser.currentSdcardDir);
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        FileItem left = (FileItem) lhs;
        FileItem right = (FileItem) rhs;
        if (left.file.isDirectory() && right.file.isFile()) {
            return -1;
        }
        if (left.file.isFile() && right.file.isDirectory()) {
            return 1;
        }
        return left.file.getName().toLowerCase(Locale.CHINA)
                .compareTo(right.file.getName().toLowerCase(Locale.CHINA));
    }

}
