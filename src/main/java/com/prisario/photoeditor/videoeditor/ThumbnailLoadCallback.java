package com.prisario.photoeditor.videoeditor;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Puts the loaded frames on the range bar, unless the screen is closing.
 */
class ThumbnailLoadCallback {

    private final VideoCutActivity activity;

    ThumbnailLoadCallback(VideoCutActivity activity) {
        this.activity = activity;
    }

    void onThumbnailsLoaded(List<Bitmap> frames) {
        // The task may finish after the screen has started closing. The frames are then dropped
        // instead of drawn.
        if (!activity.isFinishing()) {
            activity.rangeBar.setThumbnails(frames);
        }
    }
}
