/*
 * Handles a tap on one segment of the sdcard path bar: it rebuilds that segment's path, opens it
 * in the shared FileBrowser unless it is already shown, and leaves mode 1 for mode 0 with the
 * selection cleared.
 */
package com.alterel.main.activity.fragment.file;

import android.view.View;

import com.alterel.main.activity.FileActivity;
import com.alterel.main.mode.file.FileBrowser;

import java.io.File;

final class SdcardPathClickListener implements View.OnClickListener {

    final FileSdcardFragment owner;

    public SdcardPathClickListener(FileSdcardFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private int index;

    @Override
    public final void onClick(View v) {
        String path = FileBrowser.getInstance().getSdcardDir().getPath();
        // Index -1 keeps the sdcard root; otherwise segments 0 through index are appended, so
        // index 1 with segments DCIM, Camera, x gives root/DCIM/Camera.
        if (index != -1) {
            for (int i = 0; i < owner.pathSegments.length; i++) {
                if (i <= index) {
                    path = path + File.separator + owner.pathSegments[i];
                }
            }
        }
        if (FileBrowser.getInstance().getCurrentSdcard().getPath().equals(path)) return;
        FileBrowser.getInstance().loadDirectory(new File(path), 1);

        if (FileBrowser.getInstance().getMode() == 1) {
            FileBrowser.getInstance().selectAllSdcard(false);
            FileBrowser.getInstance().setMode(0);
            FileBrowser.getInstance().notifyListeners();
            ((FileActivity) owner.activity).refreshSelectionState();
            ((FileActivity) owner.activity).refreshMenu();
        }
    }
}
