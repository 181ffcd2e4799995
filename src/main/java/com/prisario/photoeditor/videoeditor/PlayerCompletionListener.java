package com.prisario.photoeditor.videoeditor;

import android.media.MediaPlayer;

import androidx.core.content.ContextCompat;

import alterel.phone.memory.booster.cleaner.R;

/**
 * At the end of the file, goes back to the range start and waits under the play icon.
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoCutActivity activity;

    PlayerCompletionListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Ticks are percentages of the duration, and the long cast does the multiply in 64 bits.
        // For example, 60000 ms at tick 25 seeks to 15000.
        mp.seekTo((int) ((long) activity.videoInfo.getDuration() * activity.startProgress / 100));
        activity.isPaused = true;
        activity.surfaceLayout.setForeground(ContextCompat.getDrawable(activity, R.drawable.video_cut_ic_play));
    }
}
