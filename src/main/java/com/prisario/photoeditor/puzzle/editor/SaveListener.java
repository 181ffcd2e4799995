package com.prisario.photoeditor.puzzle.editor;

import android.widget.Toast;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.ToastUtils;
import com.prisario.photoeditor.puzzle.share.PuzzleShareActivity;

/**
 * Opens the share screen on the saved collage, or tells the user the save failed.
 */
public class SaveListener {
    private final PuzzleActivity activity;

    public SaveListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    public void onSaved(String path) {
        // Null is the failure result of SaveImageTask.
        if (path == null) {
            ToastUtils.show(activity, Toast.LENGTH_SHORT, activity.getString(R.string.photoeditor_saving_failure));
            return;
        }
        PuzzleShareActivity.start(activity, path);
    }
}
