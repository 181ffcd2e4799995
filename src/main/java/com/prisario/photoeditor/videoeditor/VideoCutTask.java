package com.prisario.photoeditor.videoeditor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Copies the samples of a time range of the video, without re-encoding, into an MP4 file in the
 * save folder, registers that file in MediaStore and hands its path (null on failure) to the
 * callback.
 */
class VideoCutTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final VideoInfo videoInfo;
    private final MediaFormat trackInfo;
    private final long startUs;
    private final long endUs;
    private final File file;
    private final VideoCutCallback callback;

    /**
     * start and end are in milliseconds. The file is named fileName in saveDir, or beside the
     * video when there is no save folder.
     */
    VideoCutTask(Context context, VideoInfo videoInfo, MediaFormat trackInfo, long start, long end,
                 String fileName, String saveDir, VideoCutCallback callback) {
        this.context = context.getApplicationContext();
        this.videoInfo = videoInfo;
        this.trackInfo = trackInfo;
        // Milliseconds to microseconds, the unit MediaExtractor and MediaMuxer use: 6000 ms
        // becomes 6000000 us.
        this.startUs = start * 1000;
        this.endUs = end * 1000;
        // A null saveDir puts the cut next to the source video.
        this.file = new File(saveDir != null ? new File(saveDir) : new File(videoInfo.getPath()).getParentFile(), fileName);
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // The result is ignored because an existing folder also returns false. A folder that
            // cannot be made fails later, when the muxer opens the file.
            file.getParentFile().mkdirs();
            cut();
        } catch (Exception e) {
            // Unreadable source, unwritable folder or an empty range: no half-written file stays.
            e.printStackTrace();
            file.delete();
            return null;
        }
        // Runs only after a full cut, so a failed file is never scanned. The scan does not block
        // the return of the path.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"video/mp4"}, null);
        return file.getPath();
    }

    @Override
    protected void onPostExecute(String path) {
        callback.onCutFinished(path);
    }

    /**
     * The video track decides where the cut begins: at the key frame at or before the start, so
     * the cut decodes from its first frame. Every track keeps its samples from that time up to
     * the end, shifted so the cut starts at 0.
     */
    private void cut() throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoInfo.getPath());
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each extractor track to its muxer track. -1 marks a track that is neither video
            // nor audio and is not copied.
            int[] muxerTracks = new int[trackCount];
            int videoTrack = -1;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                muxerTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    // Every track is added before muxer.start, as MediaMuxer requires.
                    muxerTracks[i] = muxer.addTrack(format);
                    // Only the first video track decides where the cut begins.
                    if (videoTrack < 0 && mime.startsWith("video/")) {
                        videoTrack = i;
                    }
                }
            }
            // Set before start, as MediaMuxer requires. The value comes from the track read by
            // VideoMetadata.
            if (trackInfo.containsKey(MediaFormat.KEY_ROTATION)) {
                muxer.setOrientationHint(trackInfo.getInteger(MediaFormat.KEY_ROTATION));
            }
            long baseUs = startUs;
            if (videoTrack >= 0) {
                extractor.selectTrack(videoTrack);
                // Finds the sync sample at or before startUs. For example, with key frames every 2
                // s and a start at 7 s, baseUs becomes 6 s.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                long keyFrameUs = extractor.getSampleTime();
                // A negative time means there is no sample there, and baseUs stays at startUs.
                if (keyFrameUs >= 0 && keyFrameUs < startUs) {
                    baseUs = keyFrameUs;
                }
                // Unselected so that the copy below reads one track at a time.
                extractor.unselectTrack(videoTrack);
            }
            // One sample at a time; the largest sample size of the video track, or 1 MB.
            ByteBuffer buffer = ByteBuffer.allocate(trackInfo.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? trackInfo.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int written = 0;
            muxer.start();
            // Tracks are written one after another, each read in its own pass from baseUs.
            for (int i = 0; i < trackCount; i++) {
                if (muxerTracks[i] < 0) {
                    continue;
                }
                extractor.selectTrack(i);
                // Each track goes to its own sync sample at or before baseUs. Samples earlier than
                // baseUs may be read and are skipped below.
                extractor.seekTo(baseUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                while (true) {
                    buffer.clear();
                    int size = extractor.readSampleData(buffer, 0);
                    long timeUs = extractor.getSampleTime();
                    // Stops at the first sample past endUs or at the end of the track. A sample at
                    // exactly endUs is kept.
                    if (size < 0 || timeUs > endUs) {
                        break;
                    }
                    // Dropping earlier samples keeps every written time at 0 or above. For
                    // example, with a base of 6 s, a sample at 7.5 s is written at 1.5 s.
                    if (timeUs >= baseUs) {
                        boolean keyFrame = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
                        info.set(0, size, timeUs - baseUs, keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                        muxer.writeSampleData(muxerTracks[i], buffer, info);
                        written++;
                    }
                    if (!extractor.advance()) {
                        break;
                    }
                }
                extractor.unselectTrack(i);
            }
            // Throwing skips stop, and doInBackground then deletes the file and returns null.
            if (written == 0) {
                throw new IllegalStateException("Nothing in the range " + startUs + " to " + endUs + " us");
            }
            muxer.stop();
        } finally {
            // Both are released on every path, including after a throw.
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
