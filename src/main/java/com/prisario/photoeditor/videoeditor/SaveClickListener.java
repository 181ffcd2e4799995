package com.prisario.photoeditor.videoeditor;

import android.view.View;

/**
 * Pauses the preview and starts the cut of the chosen range, in milliseconds, into a new file.
 */
class SaveClickListener implements View.OnClickListener {

    private final VideoCutActivity activity;

    SaveClickListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlayerReady() && activity.mediaPlayer.isPlaying()) {
            activity.pauseForTouch();
        }
        long duration = activity.videoInfo.getDuration();
        // Ticks are 0 to 99: the start tick's percentage up to the end of the end tick's percentage.
        long start = duration * activity.startProgress / 100;
        // For example, 60000 ms with ticks 10 to 49 cuts 6000 to 30000 ms.
        long end = duration * (activity.endProgress + 1) / 100;
        // Disabled until the cut ends, so one tap makes one file.
        activity.saveView.setEnabled(false);
        // Naming by the current time in milliseconds keeps cuts made at different moments from
        // sharing a name.
        VideoCutActivity.startCutTask(activity, start, end, "VID_" + System.currentTimeMillis() + ".mp4");
    }
}
