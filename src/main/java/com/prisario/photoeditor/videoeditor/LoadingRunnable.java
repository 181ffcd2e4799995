package com.prisario.photoeditor.videoeditor;

import android.view.View;

/**
 * Cycles the large dot over the three loading dots until the player is ready and the loading
 * dots are hidden.
 */
class LoadingRunnable implements Runnable {

    private final VideoCutActivity activity;

    LoadingRunnable(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the dots are hidden, the runnable stops posting itself.
        if (activity.loadingLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Steps 1, 2, 3, 1, ...: from 3, 3 % 3 + 1 gives 1 again.
        activity.offset = activity.offset % 3 + 1;
        activity.updatePointImages(activity.offset);
        activity.hideHandler.postDelayed(this, 300);
    }
}
