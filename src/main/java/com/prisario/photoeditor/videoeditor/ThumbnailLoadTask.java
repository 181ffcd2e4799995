/*
 * Sizes the frames once, in the constructor, from the range bar's size at that moment and the
 * video's shown aspect, so the bar must already be laid out. doInBackground pulls and scales the
 * frames on a worker thread, and onPostExecute hands the list to the callback on the main thread.
 */
package com.prisario.photoeditor.videoeditor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.prisario.photoeditor.videoeditor.rangeview.RangeBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes evenly spaced frames of the video, as many as fit across the range bar at its height,
 * each from the middle of its stretch of time.
 */
class ThumbnailLoadTask extends AsyncTask<Void, Void, List<Bitmap>> {

    private final VideoInfo videoInfo;
    private final ThumbnailLoadCallback callback;
    private final int thumbWidth;
    private final int thumbHeight;
    private final int count;

    ThumbnailLoadTask(VideoCutActivity activity, RangeBar rangeBar, VideoMetadata metadata, VideoInfo videoInfo,
                      ThumbnailLoadCallback callback) {
        this.videoInfo = videoInfo;
        this.callback = callback;
        // Example: a bar 100 pixels high and 1000 wide over a 1920 by 1080 video gives width 100 *
        // 1920 / 1080 = 177 (integer division) and count 1000 / 177 = 5; each Math.max keeps a
        // value at least 1.
        thumbHeight = Math.max(1, rangeBar.getHeight());
        thumbWidth = Math.max(1, thumbHeight * metadata.width / metadata.height);
        count = Math.max(1, rangeBar.getWidth() / thumbWidth);
    }

    @Override
    protected List<Bitmap> doInBackground(Void... params) {
        List<Bitmap> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoInfo.getPath());
            long durationUs = videoInfo.getDuration() * 1000L;
            for (int i = 0; i < count; i++) {
                // Stretch i is centred at (2i + 1) / (2 * count) of the duration: 10 s and 5
                // frames give 1, 3, 5, 7 and 9 s. The nearest sync frame is taken, and a null
                // frame is skipped, so the list can be shorter than count.
                Bitmap frame = retriever.getFrameAtTime(durationUs * (2 * i + 1) / (2 * count),
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    frames.add(Bitmap.createScaledBitmap(frame, thumbWidth, thumbHeight, true));
                }
            }
        } catch (RuntimeException e) {
            // An unreadable file leaves the bar without frames; the frames taken so far stay.
            e.printStackTrace();
        } finally {
            try {
                // release declares IOException, so it needs its own catch inside the finally.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return frames;
    }

    @Override
    protected void onPostExecute(List<Bitmap> frames) {
        callback.onThumbnailsLoaded(frames);
    }
}
