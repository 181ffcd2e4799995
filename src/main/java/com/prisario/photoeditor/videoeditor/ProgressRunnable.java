package com.prisario.photoeditor.videoeditor;

/**
 * While the player runs, updates the start label with the time played in the range and loops
 * playback back to the range start once the range end is passed. Stops when the player is gone.
 */
class ProgressRunnable implements Runnable {

    private final VideoCutActivity activity;

    ProgressRunnable(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer == null) {
            return;
        }
        if (activity.isPlayerReady() && activity.mediaPlayer.isPlaying()) {
            long duration = activity.videoInfo.getDuration();
            // The range ends at the end of the end tick. With 60000 ms and end tick 49, play loops
            // back once it passes 30000 ms.
            if (activity.mediaPlayer.getCurrentPosition() >= duration * (activity.endProgress + 1) / 100) {
                activity.mediaPlayer.seekTo((int) (duration * activity.startProgress / 100));
            }
            activity.updateStartTime();
        }
        // Posts itself again even while paused, so updates resume when play resumes. Only a null
        // player ends the loop.
        activity.handler.postDelayed(this, 200);
    }
}
