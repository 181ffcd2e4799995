package com.prisario.photoeditor.videoeditor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * The size of the video as shown, and the format of its video track.
 */
class VideoMetadata {

    /**
     * Display size with rotation applied. ThumbnailLoadTask uses the ratio of these two to size
     * its frames.
     */
    int width;
    int height;
    /**
     * The video track's format; the cut takes its rotation and largest sample size from it.
     */
    MediaFormat trackInfo;

    /**
     * Reads the first video track of the file. Width and height are swapped for a video turned by
     * 90 or 270 degrees. Throws when the file cannot be read or has no video track.
     */
    static VideoMetadata read(VideoInfo videoInfo) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoInfo.getPath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    // For example, 1920x1080 stored with rotation 90 gives width 1080 and height
                    // 1920. A rotation of 180 leaves them as they are.
                    boolean turned = format.containsKey(MediaFormat.KEY_ROTATION)
                            && format.getInteger(MediaFormat.KEY_ROTATION) % 180 != 0;
                    VideoMetadata metadata = new VideoMetadata();
                    metadata.width = format.getInteger(turned ? MediaFormat.KEY_HEIGHT : MediaFormat.KEY_WIDTH);
                    metadata.height = format.getInteger(turned ? MediaFormat.KEY_WIDTH : MediaFormat.KEY_HEIGHT);
                    metadata.trackInfo = format;
                    return metadata;
                }
            }
        } finally {
            // Released before both the return and the throw.
            extractor.release();
        }
        throw new IOException("No video track in " + videoInfo.getPath());
    }
}
