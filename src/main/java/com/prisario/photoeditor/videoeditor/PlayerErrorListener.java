package com.prisario.photoeditor.videoeditor;

import android.media.MediaPlayer;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.ToastUtils;

/**
 * The preview cannot play: says so and stops the loading dots. The range can still be cut.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoCutActivity activity;

    PlayerErrorListener(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Hiding the dots also ends LoadingRunnable, which stops when they are not visible.
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.show(activity, R.string.load_error);
        // Handled: no completion call follows.
        return true;
    }
}
