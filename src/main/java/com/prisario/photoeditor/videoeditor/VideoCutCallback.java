package com.prisario.photoeditor.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.ToastUtils;

import java.io.File;

/**
 * Tells where the cut was saved and closes the screen with the cut's file Uri as its result; on
 * failure says so and lets the user try again.
 */
class VideoCutCallback {

    private final VideoCutActivity activity;

    VideoCutCallback(VideoCutActivity activity) {
        this.activity = activity;
    }

    void onCutFinished(String path) {
        if (path == null) {
            ToastUtils.show(activity, R.string.video_cut_failed);
            // The button was disabled on tap and is enabled again only on failure.
            activity.saveView.setEnabled(true);
            return;
        }
        File file = new File(path);
        // Shows the folder the cut went into, not the file name.
        ToastUtils.show(activity, activity.getString(R.string.photoeditor_saved, file.getParent()));
        // The caller gets the new video as a file Uri.
        activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        activity.finish();
    }
}
