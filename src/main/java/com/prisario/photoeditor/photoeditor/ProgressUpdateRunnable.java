/*
 * Sets the spinner's arc to current/total of a full circle, so 3 of 4 gives a trim of 0 to 0.75.
 */
package com.prisario.photoeditor.photoeditor;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Turns the spinner into an arc showing current/total; setLoading(false) clears it.
 */
class ProgressUpdateRunnable implements Runnable {

    private final PhotoEditorActivity activity;
    private final int current;
    private final int total;

    ProgressUpdateRunnable(PhotoEditorActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        CircularProgressDrawable drawable = activity.progressDrawable;
        // The spinning animation is stopped first so it does not move the trim set below.
        if (drawable.isRunning()) {
            drawable.stop();
        }
        // A total of 0 gives an empty arc, and a current above total is capped at a full circle.
        drawable.setStartEndTrim(0f, total > 0 ? Math.min(1f, (float) current / total) : 0f);
    }
}
