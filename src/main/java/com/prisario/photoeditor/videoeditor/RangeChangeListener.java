package com.prisario.photoeditor.videoeditor;

import com.prisario.photoeditor.videoeditor.rangeview.RangeBar;

/**
 * Keeps the chosen ticks and the length label in step with the range bar.
 */
class RangeChangeListener implements RangeBar.OnRangeChangeListener {

    private final VideoCutActivity activity;

    RangeChangeListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex) {
        // Stores the ticks that looping and saving read. The player is moved only when the handle
        // is let go.
        activity.startProgress = leftIndex;
        activity.endProgress = rightIndex;
        activity.updateEndTime();
    }
}
