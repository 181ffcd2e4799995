package com.prisario.photoeditor.videoeditor;

import android.view.View;

import androidx.core.content.ContextCompat;

import alterel.phone.memory.booster.cleaner.R;

/**
 * A tap on the video pauses it under a play icon, or plays it on from where it stands.
 */
class SurfaceClickListener implements View.OnClickListener {

    private final VideoCutActivity activity;

    SurfaceClickListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps before prepare are ignored, since MediaPlayer cannot start or pause before it is
        // prepared.
        if (!activity.isPlayerReady()) {
            return;
        }
        if (activity.mediaPlayer.isPlaying()) {
            activity.pauseForTouch();
            activity.surfaceLayout.setForeground(ContextCompat.getDrawable(activity, R.drawable.video_cut_ic_play));
        } else {
            // Resumes from the current position, which may be a range start set by a seek or by
            // completion.
            activity.mediaPlayer.start();
            activity.isPaused = false;
            activity.surfaceLayout.setForeground(null);
        }
    }
}
