package com.prisario.photoeditor.photoeditor;

import android.content.Intent;
import android.net.Uri;

import com.lb.library.ToastUtils;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Result of SaveImageTask: on success the saved photo opens in PhotoDetailActivity (request 1).
 */
public class SaveImageCallback {

    private final PhotoEditorActivity activity;

    SaveImageCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on the main thread with the saved photo's Uri, or null when saving failed.
     */
    public void onImageSaved(Uri uri) {
        // Loading is cleared on both outcomes, before the failure check.
        activity.setLoading(false);
        if (uri == null) {
            ToastUtils.show(activity, R.string.photoeditor_saving_failure);
            return;
        }
        // The flag is set only on success; a failed save leaves it as it was.
        activity.isSaved = true;
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, 1);
    }
}
