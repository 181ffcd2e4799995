/*
 * Once the player is prepared, clears the loading dots and the play icon, then starts playback at
 * the range start.
 */
package com.prisario.photoeditor.videoeditor;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Hides the loading dots and plays from the range start.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoCutActivity activity;

    PlayerPreparedListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.loadingLayout.setVisibility(View.GONE);
        // The product is computed in long before dividing by 100: a 60000 ms video with
        // startProgress 25 seeks to 15000 ms.
        mp.seekTo((int) ((long) activity.videoInfo.getDuration() * activity.startProgress / 100));
        mp.start();
        activity.isPaused = false;
        activity.surfaceLayout.setForeground(null);
    }
}
