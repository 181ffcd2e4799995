/*
 * Editing screen that loads a photo, lets tool fragments change it, keeps every step in the
 * PhotoHistory singleton for undo and redo, and saves the result. The photo comes either from the
 * intent data Uri through Glide into an EditBitmapTarget or, without a Uri, from a bitmap stored
 * under "PHOTO_EDIT_BITMAP" in LocalStoreUtil. Toolbar buttons open one tool fragment at a time in
 * fragment_view on the back stack, while auto fix, undo and redo act on the history directly, and
 * updateBitmap records a new step and shows it. Saving runs SaveImageTask with setLoading blocking
 * touches, and onActivityResult either reloads the screen with a returned Uri or finishes with it.
 */
package com.prisario.photoeditor.photoeditor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import c.editor.common.gpu.AutoFixFilter;
import c.editor.common.image.loader.ImageLoadUtil;
import c.editor.common.task.SaveImageTask;

import alterel.phone.memory.booster.cleaner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisario.photoeditor.photoeditor.fragment.AdjustFragment;
import com.prisario.photoeditor.photoeditor.fragment.BlurFragment;
import com.prisario.photoeditor.photoeditor.fragment.CropFragment;
import com.prisario.photoeditor.photoeditor.fragment.DoodleFragment;
import com.prisario.photoeditor.photoeditor.fragment.EffectFragment;
import com.prisario.photoeditor.photoeditor.fragment.FilterFragment;
import com.prisario.photoeditor.photoeditor.fragment.FrameFragment;
import com.prisario.photoeditor.photoeditor.fragment.HdrFragment;
import com.prisario.photoeditor.photoeditor.fragment.MosaicFragment;
import com.prisario.photoeditor.photoeditor.fragment.StickerFragment;
import com.prisario.photoeditor.photoeditor.fragment.StickerTextFragment;
import com.lb.library.DensityUtils;
import com.lb.library.LocalStoreUtil;
import com.lb.library.ToastUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Editing screen; PhotoHistory holds the undo/redo stack of bitmaps and is cleared when this
 * activity finishes, so a recreated screen goes on with the same edits.
 */
public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, PhotoEditorCallback {

    /**
     * Shows the current edited step; hidden while the compare button is held.
     */
    ImageView mainImage;
    /**
     * Shows the unedited photo; visible only while the compare button is held.
     */
    ImageView sourceImage;
    View undoButton;
    View redoButton;
    View toolbarButtons;
    /**
     * Written to the saved state as "IS_SAVED" and read in onCreate to choose the restore path;
     * reset to false after a new image comes back in onActivityResult.
     */
    boolean isSaved;
    /**
     * Path from SaveImageTask.getImagePath(), handed to SaveImageTask when saving.
     */
    private String imagePath;
    /**
     * Taken from the "OUTPUT_DIR_KEY" extra; null when the intent has no such extra.
     */
    private String outputDir;
    /**
     * Created in initViews, so setLoading must not run before initViews.
     */
    CircularProgressDrawable progressDrawable;
    private View rootView;
    private Uri imageUri;
    /**
     * Disabled while the current step is the auto-fix output, so the filter is not stacked on
     * itself; undo and redo switch it back.
     */
    private View autoFixButton;

    static {
        // Runs once when the class is initialised, before any instance inflates a layout, turning
        // on AppCompat's support for vector drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // setContentView方法之后调用
    private void initViews(boolean restore) {
        // 初始化进度条
        progressDrawable = DensityUtils.createProgressDrawable(this);
        // The drawable is the background of process_progress and animates only between
        // setLoading(true) and setLoading(false).
        findViewById(R.id.process_progress).setBackground(progressDrawable);

        // 目标图片状态栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this);

        // 状态栏保存按钮
        findViewById(R.id.main_save).setOnClickListener(this);

        // 撤销,重做按钮
        toolbarButtons = findViewById(R.id.toolbar_btns);
        undoButton = findViewById(R.id.main_undo_btn);
        undoButton.setOnClickListener(this);
        // Both start disabled and dimmed to 0.4 alpha; the activity registers itself as the
        // PhotoHistory callback right after.
        undoButton.setEnabled(false);
        undoButton.setAlpha(0.4f);
        redoButton = findViewById(R.id.main_redo_btn);
        redoButton.setOnClickListener(this);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.4f);

        // Registered on every initViews call, including the restore path and the reload in
        // onActivityResult.
        PhotoHistory.getInstance().setCallback(this);

        // 初始化主界面图片
        mainImage = (ImageView) findViewById(R.id.photoeditor_main_image);
        sourceImage = (ImageView) findViewById(R.id.photoeditor_main_image_source);
        // On restore the photo is not loaded again, and loading stays off; the history's current
        // step, kept through a recreation, is shown, and the compare view gets the source again.
        if (!restore) {
            // On the LocalStoreUtil path loading is turned off right after the bitmap is shown; on
            // the Glide path this method does not turn it off itself.
            setLoading(true);
            // 加载从相册传递来的图片
            if (imageUri != null) {
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(this).asBitmap();
                bitmapRequest.load(imageUri);
                // Skips Glide's memory cache but caches on disk, decodes as ARGB_8888, and hands
                // the bitmap to EditBitmapTarget with this activity and 720 by 720.
                bitmapRequest.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888).into(new EditBitmapTarget(this, 720, 720));
            } else {
                Bitmap bitmap = (Bitmap) LocalStoreUtil.get("PHOTO_EDIT_BITMAP", true);
                if (bitmap != null) {
                    mainImage.setImageBitmap(bitmap);
                    sourceImage.setImageBitmap(bitmap);
                    // The stored bitmap becomes the edited image, the compare image and the first
                    // history step, added with the auto-fix flag false.
                    PhotoHistory.getInstance().addBitmap(bitmap, false);
                    setLoading(false);
                }
            }
        } else if (PhotoHistory.getInstance().getHistorySize() > 0) {
            // Runs only when the history holds at least one step; with an empty history both
            // images stay blank.
            mainImage.setImageBitmap(PhotoHistory.getInstance().getCurrentBitmap());
            if (imageUri != null) {
                // The compare view is reloaded from the Uri; with no Uri it stays empty.
                ImageLoadUtil.loadUri(sourceImage, imageUri);
            }
        }

        // 自适应按钮
        autoFixButton = findViewById(R.id.auto_fix_btn);
        autoFixButton.setOnClickListener(this);

        // 图片对比按钮
        findViewById(R.id.main_compare_btn).setOnTouchListener(this);

        // 主界面各功能按钮
        LinearLayout stickerBtn = (LinearLayout) findViewById(R.id.sticker_btn);
        stickerBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(stickerBtn, R.drawable.vector_main_sticker, R.string.photoeditor_main_stickers);
        LinearLayout stickerTextBtn = (LinearLayout) findViewById(R.id.sticker_text_btn);
        stickerTextBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(stickerTextBtn, R.drawable.vector_main_sticker_text, R.string.photoeditor_main_text);
        LinearLayout filterBtn = (LinearLayout) findViewById(R.id.filter_btn);
        filterBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(filterBtn, R.drawable.vector_main_filter, R.string.photoeditor_main_filters);
        LinearLayout blurBtn = (LinearLayout) findViewById(R.id.blur_btn);
        blurBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(blurBtn, R.drawable.vector_main_blur, R.string.photoeditor_main_blur);
        LinearLayout cropBtn = (LinearLayout) findViewById(R.id.crop_btn);
        cropBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(cropBtn, R.drawable.vector_main_crop, R.string.photoeditor_main_crop);
        LinearLayout effectBtn = (LinearLayout) findViewById(R.id.effect_btn);
        effectBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(effectBtn, R.drawable.vector_main_effect, R.string.photoeditor_main_effect);
        LinearLayout hdrBtn = (LinearLayout) findViewById(R.id.hdr_btn);
        hdrBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(hdrBtn, R.drawable.vector_main_hdr, R.string.photoeditor_main_hdr);
        LinearLayout adjustBtn = (LinearLayout) findViewById(R.id.adjust_btn);
        adjustBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(adjustBtn, R.drawable.vector_main_adjust, R.string.photoeditor_main_adjust);
        LinearLayout mosaicBtn = (LinearLayout) findViewById(R.id.mosaic_btn);
        mosaicBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(mosaicBtn, R.drawable.vector_main_mosaic, R.string.photoeditor_main_mosaic);
        LinearLayout doodleBtn = (LinearLayout) findViewById(R.id.doodle_btn);
        doodleBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(doodleBtn, R.drawable.vector_main_doodle, R.string.photoeditor_main_doodle);
        LinearLayout frameBtn = (LinearLayout) findViewById(R.id.frame_btn);
        frameBtn.setOnClickListener(this);
        DensityUtils.setupActionButton(frameBtn, R.drawable.vector_main_frame, R.string.photoeditor_frame);

        // 根布局获取高度
        rootView = findViewById(R.id.root_view);
    }

    /**
     * 当fragment发生改变时显示新的fragment
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Putting each tool on the back stack makes back close the tool first; onBackPressed
        // relies on a zero back stack count to know no tool is open.
        transaction.addToBackStack("");
        transaction.replace(R.id.fragment_view, fragment, null);
        transaction.commit();
    }

    public void saveImage() {
        // Refuses to save unless DensityUtils.getAvailableSpace() reports more than 50000000,
        // showing a long toast instead; loading is not turned on in that case.
        if (DensityUtils.getAvailableSpace() <= 50000000L) {
            ToastUtils.show(this, Toast.LENGTH_LONG, getResources().getString(R.string.space_is_running_out_of));
            return;
        }
        setLoading(true);
        // The task gets a SaveImageCallback bound to this activity and runs on
        // SaveImageTask.EXECUTOR rather than the default serial executor.
        new SaveImageTask((Application) getApplicationContext(), imagePath, outputDir, new SaveImageCallback(this))
                .executeOnExecutor(SaveImageTask.EXECUTOR);
    }

    @Override
    public void onBackPressed() {
        // Asks to save only when no tool is open and the history holds more than the original,
        // e.g. size 2 after one edit; with size 1 or an open tool the default back pops the tool
        // or finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && PhotoHistory.getInstance().getHistorySize() > 1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.photoeditor_save);
            dialog.setMessage(R.string.photoeditor_save_photo);
            dialog.setPositiveButton(R.string.photoeditor_yes, new SaveChangesListener(this));
            dialog.setNegativeButton(R.string.photoeditor_no, new DiscardChangesListener(this));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds the bitmap as a normal step with the auto-fix flag false and shows it; the auto-fix
     * button is left as it is.
     */
    public void updateBitmap(Bitmap bitmap) {
        PhotoHistory.getInstance().addBitmap(bitmap, false);
        mainImage.setImageBitmap(bitmap);
    }

    public void showProgressAt(final int current, final int total) {
        // Posts to the UI thread so it may be called from a worker thread; ProgressUpdateRunnable
        // gets current and total unchanged.
        runOnUiThread(new ProgressUpdateRunnable(this, current, total));
    }

    public void setLoading(boolean show) {
        if (show) {
            progressDrawable.start();
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no tool or button can
            // start while loading; clearFlags restores input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressDrawable.stop();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with a non-null Intent; other results, or a null Intent, are
        // ignored.
        if (requestCode == 1 && data != null) {
            Uri imageUri = data.getData();
            if (resultCode == RESULT_OK) {
                PhotoEditorActivity.this.imageUri = imageUri;
                imagePath = SaveImageTask.getImagePath();
                // RESULT_OK reloads the layout and rebuilds every view from the returned Uri with
                // a fresh Glide load, as on a first start; the image path is fetched again from
                // SaveImageTask.
                setContentView(R.layout.photoeditor_main);
                initViews(false);
                isSaved = false;
            } else {
                // Any other result code finishes with RESULT_OK, the returned Uri and a
                // "bucket_id" extra, the String hash of SAVE_DIR in lower case, so the same folder
                // always gives the same id.
                Intent result = new Intent();
                result.setData(imageUri);
                result.putExtra("bucket_id", SaveImageTask.SAVE_DIR.toLowerCase().hashCode());
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Fragment show = null;
        int id = v.getId();

        if (id == R.id.auto_fix_btn) {
            // Runs AutoFixFilter through GPUImage on the current history bitmap synchronously on
            // the UI thread, records the output with the auto-fix flag true, and disables the
            // button.
            AutoFixFilter filter = new AutoFixFilter();
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setImage(PhotoHistory.getInstance().getCurrentBitmap());
            gpuImage.setFilter(filter);
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            mainImage.setImageBitmap(bitmap);
            PhotoHistory.getInstance().addBitmap(bitmap, true);
            v.setEnabled(false);
            v.setAlpha(0.4f);
        } else if (id == Toolbar.NO_ID) { // toolbar navigation button
            // Toolbar.NO_ID is matched as the navigation button and routed to onBackPressed, so it
            // shows the same save prompt as the system back key.
            onBackPressed();
        } else if (id == R.id.sticker_btn) {
            show = new StickerFragment();
        } else if (id == R.id.sticker_text_btn) {
            show = new StickerTextFragment();
        } else if (id == R.id.filter_btn) {
            show = new FilterFragment();
        } else if (id == R.id.blur_btn) {
            // The blur tool gets the height left for the image: root height minus bar_height,
            // icon_size and cancel_bar_height, passed as "GPU_IMAGE_HEIGHT".
            int imgHeight = rootView.getHeight()
                    - getResources().getDimensionPixelSize(R.dimen.bar_height)
                    - getResources().getDimensionPixelSize(R.dimen.icon_size)
                    - getResources().getDimensionPixelSize(R.dimen.cancel_bar_height);
            BlurFragment fragment = new BlurFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("GPU_IMAGE_HEIGHT", imgHeight);
            fragment.setArguments(bundle);
            show = fragment;
        } else if (id == R.id.crop_btn) {
            show = new CropFragment();
        } else if (id == R.id.hdr_btn) {
            show = new HdrFragment();
        } else if (id == R.id.adjust_btn) {
            // Like blur but subtracting 72 dp instead of bar_height; e.g. a 1920 px root at
            // density 3 gives 216 px for 72 dp, so with icon_size 144 and cancel_bar_height 168
            // the value is 1920 - 216 - 144 - 168 = 1392.
            int imgHeight = rootView.getHeight()
                    - DensityUtils.dp2px(this, 72.0f)
                    - getResources().getDimensionPixelSize(R.dimen.icon_size)
                    - getResources().getDimensionPixelSize(R.dimen.cancel_bar_height);
            show = new AdjustFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("GPU_IMAGE_HEIGHT", imgHeight);
            show.setArguments(bundle);
        } else if (id == R.id.effect_btn) {
            // Effect uses the same formula as adjust.
            int imgHeight = rootView.getHeight()
                    - DensityUtils.dp2px(this, 72.0f)
                    - getResources().getDimensionPixelSize(R.dimen.icon_size)
                    - getResources().getDimensionPixelSize(R.dimen.cancel_bar_height);
            EffectFragment fragment = new EffectFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("GPU_IMAGE_HEIGHT", imgHeight);
            fragment.setArguments(bundle);
            show = fragment;
        } else if (id == R.id.mosaic_btn) {
            show = new MosaicFragment();
        } else if (id == R.id.doodle_btn) {
            show = new DoodleFragment();
        } else if (id == R.id.frame_btn) {
            show = new FrameFragment();
        } else if (id == R.id.main_undo_btn) {
            // 撤销自动修复的结果时重新启用自适应按钮
            if (PhotoHistory.getInstance().getCurrentData().hashCode() == PhotoHistory.getInstance().getAutoFixHash()) {
                autoFixButton.setAlpha(1f);
                autoFixButton.setEnabled(true);
            }
            // undo() returns the previous step's bytes, which are decoded into mainImage.
            ImageLoadUtil.loadBytes(mainImage, PhotoHistory.getInstance().undo());
        } else if (id == R.id.main_redo_btn) {
            byte[] data = PhotoHistory.getInstance().redo();
            // 重做到自动修复的结果时禁用自适应按钮
            if (data.hashCode() == PhotoHistory.getInstance().getAutoFixHash()) {
                autoFixButton.setAlpha(0.4f);
                autoFixButton.setEnabled(false);
            }
            ImageLoadUtil.loadBytes(mainImage, data);
        } else if (id == R.id.main_save) {
            saveImage();
        }

        if (show != null) {
            showFragment(show);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state keeps the FragmentManager from recreating a tool
            // fragment; a recreated screen starts with no tool open while the history keeps the
            // edits.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        //检查存储权限 (API 33+ reads images under READ_MEDIA_IMAGES)
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // The runtime check applies only from API 23; if the read permission is denied the
        // activity finishes before any layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            finish();
            return;
        }
        setContentView(R.layout.photoeditor_main);
        // Filled from the intent only when not already set.
        if (imageUri == null) {
            Intent intent = getIntent();
            imageUri = intent.getData();
            outputDir = intent.getStringExtra("OUTPUT_DIR_KEY");
        }
        if (imagePath == null) {
            imagePath = SaveImageTask.getImagePath();
        }
        // 屏幕旋转 (or another recreation while the history holds edits)
        if (savedInstanceState != null && (savedInstanceState.getBoolean("IS_SAVED", false) || PhotoHistory.getInstance().getHistorySize() > 0)) {
            initViews(true);
        } else {
            initViews(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            PhotoHistory.getInstance().clear();
        }
        // Asks the VM to reclaim memory after the bitmaps are released; the call is only a hint.
        System.gc();
        super.onDestroy();
    }

    /**
     * 屏幕旋转时调用此方法保存状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to pick the restore path of initViews.
        outState.putBoolean("IS_SAVED", isSaved);
    }

    /**
     * 主界面对比按钮相关功能
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.main_compare_btn) {
            int action = event.getAction();
            // Down shows the source image in place of the edited one; up, cancel or outside puts
            // the edited one back.
            if (action == MotionEvent.ACTION_DOWN) {
                mainImage.setVisibility(View.INVISIBLE);
                sourceImage.setVisibility(View.VISIBLE);
                v.setPressed(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                mainImage.setVisibility(View.VISIBLE);
                sourceImage.setVisibility(View.INVISIBLE);
                v.setPressed(false);
            }
            // Returning true consumes the down event, which is what makes this view receive the
            // later up or cancel; other views fall through with false.
            return true;
        }
        return false;
    }
}
