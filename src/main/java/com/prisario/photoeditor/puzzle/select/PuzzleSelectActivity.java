/*
 * Runs an image-choosing screen. It has an ImageGrid body, a right-side drawer whose folder choice
 * swaps the grid's folder, and a preview popup. Launched with action "action_pick_image", it runs
 * in pick mode: the flag goes to ImageGrid, the image scan task is skipped, and finishWithResult
 * returns the chosen file as a file URI. A MediaStore content observer is registered for the
 * activity's lifetime. onDestroy cancels refreshTask, unregisters the observer and clears Glide's
 * memory cache.
 */
package com.prisario.photoeditor.puzzle.select;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import alterel.phone.memory.booster.cleaner.R;

import app.photo.core.state.StateStore;

import com.bumptech.glide.Glide;
import com.lb.library.TaskExecutor;
import com.lb.library.thread.ThreadPool;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

public class PuzzleSelectActivity extends AppCompatActivity implements DrawerLayout.DrawerListener {
    MenuPanel menuPanel;
    ImageGrid imageGrid;
    private FolderDialog folderDialog;
    private DrawerLayout drawerLayout;

    /**
     * Mirrors the drawer's latest state from onDrawerStateChanged, starting at 0.
     */
    private int drawerState;
    private PreviewPopup previewPopup;

    private ContentObserver mediaObserver = new MediaObserver(this);
    /**
     * Package-visible so other classes can schedule it; onDestroy cancels it through TaskExecutor.
     */
    Runnable refreshTask = new RefreshTask(this);

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_puzzle_select);
        // On Android M and later, a denied write-storage permission closes the screen with no
        // result set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            finish();
            return;
        }
        boolean pickImage = "action_pick_image".equals(getIntent().getAction());
        drawerLayout = findViewById(R.id.puzzle_drawer_layout);
        // Both drawers are locked closed, so neither can be swiped open by the user.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerState = 0;
        drawerLayout.addDrawerListener(this);
        menuPanel = new MenuPanel(this, findViewById(R.id.puzzle_layout_menu));
        LoadFoldersTask task = new LoadFoldersTask(menuPanel);
        task.executeOnExecutor(Executors.newCachedThreadPool());
        imageGrid = new ImageGrid(this, findViewById(R.id.puzzle_layout_body), pickImage);
        if (!pickImage) {
            ThreadPool.getExecutor().execute(new ScanImagesTask(this));
        }
        // The grid starts on a new ImageFolder named with the "all images" string.
        ImageFolder folder = new ImageFolder();
        folder.name = getString(R.string.puzzle_all_image);
        imageGrid.setFolder(folder);
        previewPopup = new PreviewPopup(this);
        StateStore.register(this);
        // With notifyForDescendants false, only changes reported on this exact URI reach the
        // observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
    }

    public int getDrawerState() {
        return drawerState;
    }

    public FolderDialog getFolderDialog() {
        if (folderDialog == null) {
            folderDialog = new FolderDialog(this);
        }
        return folderDialog;
    }

    public ImageGridAdapter getImageGridAdapter() {
        return imageGrid.getAdapter();
    }

    /**
     * "bucket_id" is the hash of the lowercased parent directory path; for example,
     * "/sdcard/DCIM/a.jpg" gives "/sdcard/dcim".hashCode(). The preview is dismissed before the
     * screen finishes.
     */
    public void finishWithResult(String path) {
        Intent intent = new Intent();
        File file = new File(path);
        intent.setData(Uri.fromFile(file));
        intent.putExtra("bucket_id", file.getParent().toLowerCase().hashCode());
        setResult(RESULT_OK, intent);
        previewPopup.dismiss();
        finish();
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View view) {
    }

    @Override
    public void onDrawerClosed(View view) {
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT, true);
    }

    public void onImageChosen(ImageFolder folder) {
        drawerLayout.closeDrawer(Gravity.RIGHT, true);
        imageGrid.setFolder(folder);
    }

    public void showPreview(List images, int position) {
        previewPopup.show((ViewGroup) findViewById(android.R.id.content), images, position);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        drawerState = newState;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview, then an open right drawer, and only then finishes.
        if (previewPopup.dismiss()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT, true);
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        TaskExecutor.getInstance().cancel(refreshTask);
        getContentResolver().unregisterContentObserver(mediaObserver);
        StateStore.unregister(this);
        Glide.get(this).clearMemory();
        super.onDestroy();
    }
}
