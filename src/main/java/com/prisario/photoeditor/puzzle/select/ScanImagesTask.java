package com.prisario.photoeditor.puzzle.select;

import android.media.MediaScannerConnection;

import com.prisario.photoeditor.puzzle.editor.SaveImageTask;

import java.io.File;

/**
 * Has the media scanner index the saved collages, so the ones it missed show up in the picker
 * (the media observer then refreshes it).
 */
class ScanImagesTask implements Runnable {
    private final PuzzleSelectActivity activity;

    ScanImagesTask(PuzzleSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File[] files = SaveImageTask.getDefaultDir().listFiles();
        // listFiles gives null when the folder is missing or unreadable; nothing to scan then.
        if (files == null || files.length == 0) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // The application context keeps the scan from holding the activity; no MIME types or
        // callback.
        MediaScannerConnection.scanFile(activity.getApplicationContext(), paths, null, null);
    }
}
