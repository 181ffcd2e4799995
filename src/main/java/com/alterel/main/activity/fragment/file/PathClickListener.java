/*
 * Handles a tap on one breadcrumb of FileFragment by loading the directory that crumb names. The
 * path is rebuilt from the browser's device directory plus the fragment's current segments up to
 * the crumb's index. A tap on the directory already shown does nothing. A tap made in select mode
 * also clears every selection and returns to browse mode.
 */
package com.alterel.main.activity.fragment.file;

import android.view.View;

import com.alterel.main.activity.FileActivity;
import com.alterel.main.mode.file.FileBrowser;

import java.io.File;

final class PathClickListener implements View.OnClickListener {

    final FileFragment fragment;
    private int index;

    public PathClickListener(FileFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        String path = FileBrowser.getInstance().getDeviceDir().getPath();
        // -1 is the device root crumb; otherwise rebuild the path up to the clicked segment
        if (index != -1) {
            // With device dir "/sd", segments "a", "b", "c" and index 1, the loop builds
            // "/sd/a/b".
            for (int i = 0; i < fragment.pathSegments.length; i++) {
                if (i <= index) {
                    path = path + File.separator + fragment.pathSegments[i];
                }
            }
        }
        // The current directory is matched by exact string equality with the rebuilt path.
        if (FileBrowser.getInstance().getCurrentDevice().getPath().equals(path)) {
            return;
        }
        FileBrowser.getInstance().loadDirectory(new File(path), 0);
        if (FileBrowser.getInstance().getMode() == 1) {
            FileBrowser.getInstance().selectAllDevice(false);
            FileBrowser.getInstance().setMode(0);
            FileBrowser.getInstance().notifyListeners();
            ((FileActivity)fragment.activity).refreshMenu();
            ((FileActivity)fragment.activity).refreshSelectionState();
        }
    }
}
