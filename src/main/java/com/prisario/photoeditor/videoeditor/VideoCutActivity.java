/*
 * Lets the user pick a start and end point inside a video, preview it, and save that span.
 * onCreate looks up the incoming Uri's path in MediaStore for title, path and duration, and reads
 * VideoMetadata from it. If any of that fails it shows a toast and stops before the surface
 * callback is registered. Each time the surface is created, surfaceCreated starts a thumbnail task
 * for the range bar and prepares a MediaPlayer drawn on that surface, sized to the video's aspect
 * ratio. surfaceDestroyed releases the player. Listener and runnable objects are built with this
 * activity, and the fields they can reach, such as mediaPlayer, startProgress, endProgress and
 * isPaused, are the state they share. startCutTask hands the chosen span to a VideoCutTask.
 */
package com.prisario.photoeditor.videoeditor;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.BackClickListener;
import com.prisario.photoeditor.videoeditor.rangeview.RangeBar;
import com.lb.library.TimeUtils;
import com.lb.library.ToastUtils;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VideoCutActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    TextView startTimeView;
    private TextView endTimeView;
    private String savePath;
    private ImageView loadingDot1;
    private ImageView loadingDot2;
    private ImageView loadingDot3;
    public VideoInfo videoInfo;
    FrameLayout surfaceLayout;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    public float scale;
    MediaPlayer mediaPlayer;
    /**
     * Set to true by pauseForTouch.
     */
    boolean isPaused = false;
    /**
     * Range-bar positions, 0 to 99. The defaults of 0 and 99 select the whole video.
     */
    int startProgress = 0;
    int endProgress = 99;
    LinearLayout loadingLayout;
    int offset = 0;
    private VideoMetadata mediaInfo;
    public Drawable placeholderDrawable;
    Executor executor = Executors.newFixedThreadPool(100);
    Handler handler = new Handler();
    /**
     * Posted on handler in surfaceCreated, only when a player was created.
     */
    Runnable progressRunnable = new ProgressRunnable(this);
    RangeBar rangeBar;
    int audioStream = AudioManager.STREAM_MUSIC;
    AppCompatTextView saveView;
    private boolean loadError;
    Handler hideHandler = new Handler();
    /**
     * Posted when the loading dots appear, in onCreate and again in surfaceDestroyed. onDestroy
     * removes it.
     */
    Runnable hideRunnable = new LoadingRunnable(this);

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cut);
        // Keeps the display on while the preview is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        savePath = intent.getStringExtra("SAVE_DIR_KEY");
        videoInfo = new VideoInfo();
        // The MediaStore _data column holds the raw (decoded) path.
        String path = uri.getPath();
        // Searches all external files for a row whose _data equals the path. A Uri whose path is
        // not a file path finds no row, and that sets loadError.
        Cursor cursor = this.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, "_data=?", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            videoInfo.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE)));
            videoInfo.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            // MediaStore stores DURATION in milliseconds, and every time calculation below works
            // from that value.
            videoInfo.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.DURATION)));
            try {
                // Any exception while reading the metadata counts as a failed load, the same as a
                // missing row.
                mediaInfo = VideoMetadata.read(videoInfo);
                loadError = false;
            } catch (Exception e) {
                loadError = true;
            }
        } else {
            loadError = true;
        }
        // Runs before the early return below, so the cursor is closed on every path.
        if (cursor != null) {
            cursor.close();
        }
        findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
        if (videoInfo == null || (videoInfo.getTitle() == null && videoInfo.getPath() == null) || loadError) {
            ToastUtils.show(this, Toast.LENGTH_SHORT, this.getResources().getString(R.string.load_error));
            // Returning before addCallback means surfaceCreated never runs. After a failed load,
            // no player is created, no thumbnails are loaded and mediaInfo is never read.
            return;
        }
        surfaceLayout = findViewById(R.id.surfaceView_layout);
        surfaceLayout.setOnClickListener(new SurfaceClickListener(this));
        // onPause puts a play icon here as the paused marker; it is cleared at start.
        surfaceLayout.setForeground(null);
        saveView = findViewById(R.id.save_layout);
        if (loadError) {
            saveView.setEnabled(false);
        } else {
            saveView.setOnClickListener(new SaveClickListener(this));
        }
        surfaceView = findViewById(R.id.surfaceView);
        rangeBar = findViewById(R.id.rangebar);
        rangeBar.setBackgroundColor(Color.BLACK);
        rangeBar.setOnRangeChangeListener(new RangeChangeListener(this));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Range positions are 0 to 99, so startProgress and endProgress are percentages of the
        // duration.
        rangeBar.setTickCount(100);
        rangeBar.setOnRangeSeekListener(new RangeSeekListener(this));
        startTimeView = findViewById(R.id.start_time);
        startTimeView.setText(TimeUtils.formatDuration(0));
        endTimeView = findViewById(R.id.end_time);
        updateEndTime();
        TextView titleView = findViewById(R.id.title_name);
        titleView.setText(videoInfo.getTitle());
        loadingLayout = findViewById(R.id.loading_layout);
        loadingDot1 = findViewById(R.id.point1);
        loadingDot2 = findViewById(R.id.point2);
        loadingDot3 = findViewById(R.id.point3);
        // The loading layout stays up until the player is ready, and isPlayerReady treats its
        // visibility as the readiness flag.
        hideHandler.post(hideRunnable);
    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Runs again on every surface creation. Failures only print a stack trace, and the
            // player is still set up.
            new ThumbnailLoadTask(this, rangeBar, mediaInfo
                    , videoInfo,
                    new ThumbnailLoadCallback(this)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoInfo.getPath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The player renders into the surface that exists now; this is why it must be rebuilt
            // after surfaceDestroyed.
            mediaPlayer.setDisplay(this.surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
            // A player without its source cannot be prepared; the checks below skip a null one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reads the frame layout's measured size, so it needs a laid-out view. It does nothing
        // when the player is null.
        setSurfaceSize(surfaceView, mediaInfo, surfaceLayout);
        if (mediaPlayer != null) {
            handler.post(progressRunnable);
            mediaPlayer.prepareAsync();
            // The listener is set after prepareAsync. This still works because the prepared
            // callback arrives through this thread's looper, after this method returns.
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The player cannot outlive its surface: a new one is prepared, under the loading dots,
        // when the surface comes back.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            loadingLayout.setVisibility(View.VISIBLE);
            hideHandler.post(hideRunnable);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Cleared first so that no completion callback reaches the activity during teardown.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        hideHandler.removeCallbacks(hideRunnable);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (surfaceLayout != null) {
            surfaceLayout.setForeground(ContextCompat.getDrawable(this, R.drawable.video_cut_ic_play));
        }
    }
    /**
     * 自适应surface size
     */
    private void setSurfaceSize(SurfaceView surfaceView, VideoMetadata mediaInfo, FrameLayout layout) {
        if (mediaPlayer != null && surfaceView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            int[] surfaceWidthHeight = new int[2];
            // Fits the video inside the frame layout. Example: a 1920x1080 video in a 1080x1500
            // frame gives r≈1.78, wider than tall, so the surface is 1080x607. A 1080x1920 video
            // gives r=0.5625, so 1500 high and 843 wide. In a 600-wide frame, 843 overflows and
            // the size becomes 600x1066.
            int videoWidth = mediaInfo.width;
            int videoHeight = mediaInfo.height;
            float r = (float) videoWidth / videoHeight;
            float w = layout.getWidth();
            float h = layout.getHeight();
            boolean widthLarger = (r > 1);
            if (widthLarger) {
                //w:h = r:1
                surfaceWidthHeight[0] = (int) w;
                surfaceWidthHeight[1] = (int) (w / r);
            } else {
                surfaceWidthHeight[1] = (int) h;
                surfaceWidthHeight[0] = (int) (h * r);
                if (surfaceWidthHeight[0] > w) {
                    surfaceWidthHeight[0] = (int) w;
                    surfaceWidthHeight[1] = (int) (w / r);
                }
            }
            params.width = surfaceWidthHeight[0];
            params.height = surfaceWidthHeight[1];
            surfaceView.setLayoutParams(params);
        }
    }
    /**
     * True once the player is prepared: the loading dots are hidden then.
     */
    boolean isPlayerReady() {
        return mediaPlayer != null && loadingLayout.getVisibility() != View.VISIBLE;
    }
    public void pauseForTouch() {
        // mediaPlayer must be non-null here; isPlayerReady checks for that.
        mediaPlayer.pause();
        isPaused = true;
    }
    public void updateEndTime() {
        // Shows the span length, truncated to whole seconds. Example: duration 90000 ms,
        // startProgress 10, endProgress 49 gives 50*90000/100/1000 = 45 and 90000*10/100/1000 = 9,
        // so 36 s, shown as 36000 ms. The +1 makes position 99 reach the full duration.
        endTimeView.setText(TimeUtils.formatDuration(1000L * ((endProgress + 1) * videoInfo.getDuration() / 100 / 1000 - (videoInfo.getDuration() * startProgress / 100 / 1000))));
    }
    public void updatePointImages(int pointIndex1Based) {
        // Enlarges the dot at the given 1-based index and shrinks the other two. Any other value
        // leaves the dots as they are.
        switch (pointIndex1Based) {
            case 1:
                loadingDot1.setImageDrawable(getResources().getDrawable(R.drawable.large_p));
                loadingDot2.setImageDrawable(getResources().getDrawable(R.drawable.small_p));
                loadingDot3.setImageDrawable(getResources().getDrawable(R.drawable.small_p));
                break;
            case 2:
                loadingDot1.setImageDrawable(getResources().getDrawable(R.drawable.small_p));
                loadingDot2.setImageDrawable(getResources().getDrawable(R.drawable.large_p));
                loadingDot3.setImageDrawable(getResources().getDrawable(R.drawable.small_p));
                break;
            case 3:
                loadingDot1.setImageDrawable(getResources().getDrawable(R.drawable.small_p));
                loadingDot2.setImageDrawable(getResources().getDrawable(R.drawable.small_p));
                loadingDot3.setImageDrawable(getResources().getDrawable(R.drawable.large_p));
                break;
        }
    }
    static void startCutTask(VideoCutActivity activity, long start, long end, String savePath) {
        // Passes the savePath argument together with the activity's own savePath, the SAVE_DIR_KEY
        // extra. Each call runs on a new cached thread pool.
        new VideoCutTask(activity,
                activity.videoInfo, activity.mediaInfo.trackInfo, start, end, savePath, activity.savePath,
                new VideoCutCallback(activity)).executeOnExecutor(Executors.newCachedThreadPool());
    }
    public void updateStartTime() {
        // Range start in whole seconds. Example: duration 90000 ms and startProgress 10 give 9,
        // and a playback position of 15400 ms then shows 15 − 9 = 6 s. mediaPlayer must be
        // non-null.
        int startTime = videoInfo.getDuration() * startProgress / 100 / 1000;
        startTimeView.setText(TimeUtils.formatDuration(1000L * (mediaPlayer.getCurrentPosition() / 1000 - startTime)));
    }
}
