/*
 * Robolectric tests of VideoCutTask, run on the test thread by calling doInBackground directly. A
 * shadow extractor supplies sample times, key-frame flags and seeking. Each input has a video
 * track and then an audio track, each with ten 4-byte samples whose bytes encode the track and the
 * sample number. The output bytes therefore show exactly which samples were copied and in what
 * order. One test checks that a cut opens at the key frame before its start, the other that a
 * range past the end returns null and writes no file.
 */
package com.prisario.photoeditor.videoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoCutTaskTest.ShadowTimedExtractor.class)
public class VideoCutTaskTest {

    /** Bytes per sample: each track has 10 samples, sample i at i seconds. */
    private static final int SAMPLE = 4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Robolectric's extractor has no sample times, flags or seeking: here sample i is at i s, the
     * even ones are key frames, and a seek lands on the key frame at or before the time.
     */
    @Implements(MediaExtractor.class)
    public static class ShadowTimedExtractor extends ShadowMediaExtractor {

        /**
         * Reads the parent shadow's private byte read positions and selected track by reflection;
         * dividing by SAMPLE gives the sample index, so position 12 is sample 3.
         */
        private int sample() {
            int[] positions = ReflectionHelpers.getField(this, "trackSampleReadPositions");
            return positions[ReflectionHelpers.<Integer>getField(this, "selectedTrackIndex")] / SAMPLE;
        }

        @Implementation
        protected long getSampleTime() {
            // Sample i sits at i seconds, in microseconds: sample 3 gives 3,000,000.
            return sample() * 1000000L;
        }

        @Implementation
        protected int getSampleFlags() {
            // Only even-numbered samples carry the sync flag.
            return sample() % 2 == 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            int[] positions = ReflectionHelpers.getField(this, "trackSampleReadPositions");
            // Rounds the time down to an even second and ignores the mode: 3,500,000 µs /
            // 2,000,000 = 1, then times 2 gives sample 2, which is byte 8.
            positions[ReflectionHelpers.<Integer>getField(this, "selectedTrackIndex")] = (int) (timeUs / 2000000L) * 2 * SAMPLE;
        }
    }

    /**
     * Builds samples from through to, with each sample's SAMPLE bytes holding first plus the
     * sample's index; first sets the track apart (0 video, 100 audio), so samples(100, 2, 5) is
     * 102 four times, then 103, 104 and 105.
     */
    private static byte[] samples(int first, int from, int to) {
        byte[] data = new byte[(to - from + 1) * SAMPLE];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (first + from + i / SAMPLE);
        }
        return data;
    }

    private VideoInfo video(MediaFormat videoFormat) {
        VideoInfo info = new VideoInfo();
        info.setPath(new File(folder.getRoot(), "in.mp4").getPath());
        info.setDuration(10000);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        // Both tracks are registered under the same path, the video first, so it is track 0 and
        // the audio is track 1.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(info.getPath()), videoFormat, samples(0, 0, 9));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(info.getPath()), audio, samples(100, 0, 9));
        return info;
    }

    @Test
    public void cutStartsAtKeyFrameBeforeStartAndEndsAtEnd() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLE);
        String dir = folder.newFolder("cuts").getPath();
        // 3.5 s to 5 s: the key frame at 2 s opens the cut; samples 2 to 5 of both tracks.
        String path = new VideoCutTask(RuntimeEnvironment.getApplication(), video(format), format,
                3500, 5000, "cut.mp4", dir, null).doInBackground();

        // 32 bytes: video samples 2 to 5, then audio samples 2 to 5, written one track after the
        // other rather than interleaved.
        byte[] expected = new byte[8 * SAMPLE];
        System.arraycopy(samples(0, 2, 5), 0, expected, 0, 4 * SAMPLE);
        System.arraycopy(samples(100, 2, 5), 0, expected, 4 * SAMPLE, 4 * SAMPLE);
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "cut.mp4").toPath()));
        // The returned path must be among those passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }

    @Test
    public void rangePastTheEndSavesNothing() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLE);
        String dir = folder.newFolder("cuts").getPath();
        // 20 s to 25 s lies past the last sample, at 9 s.
        assertNull(new VideoCutTask(RuntimeEnvironment.getApplication(), video(format), format,
                20000, 25000, "cut.mp4", dir, null).doInBackground());
        assertFalse(new File(dir, "cut.mp4").exists());
    }
}
