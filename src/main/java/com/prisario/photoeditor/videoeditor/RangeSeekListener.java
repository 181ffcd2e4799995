package com.prisario.photoeditor.videoeditor;

import androidx.core.content.ContextCompat;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.photoeditor.videoeditor.rangeview.RangeBar;

/**
 * Pauses the preview while a handle is dragged, then shows the frame at the new range start under
 * the play icon.
 */
class RangeSeekListener implements RangeBar.OnRangeSeekListener {

    private final VideoCutActivity activity;

    RangeSeekListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekStart(RangeBar rangeBar) {
        // Before prepare, a drag changes only the ticks and leaves the player alone.
        if (activity.isPlayerReady()) {
            activity.pauseForTouch();
        }
    }

    @Override
    public void onSeekStop(RangeBar rangeBar, int leftIndex, int rightIndex) {
        if (!activity.isPlayerReady()) {
            return;
        }
        // Seeks to the left tick even after the right handle was dragged, so the preview always
        // starts again at the range start.
        activity.mediaPlayer.seekTo((int) ((long) activity.videoInfo.getDuration() * leftIndex / 100));
        activity.updateStartTime();
        // Stays paused after the seek, and the play icon shows that a tap resumes it.
        activity.surfaceLayout.setForeground(ContextCompat.getDrawable(activity, R.drawable.video_cut_ic_play));
    }
}
