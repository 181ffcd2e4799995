/*
 * Runs the photo editor screens with native graphics but no GL. ShadowGPUImage swaps the
 * off-screen render for the bitmap a test places in rendered, so each filter yields a known solid
 * colour. Each test gives the editor a solid red 40 by 30 bitmap through LocalStoreUtil and reads
 * results from the PhotoHistory singleton, which setUp clears. setUp also grants read-images
 * permission and registers free space on external storage. The first test checks that edits
 * survive a recreate for night mode. The second goes through edit, undo, redo, the unsaved-changes
 * dialog, saving to a chosen folder, and deleting from the detail screen.
 */
package com.prisario.photoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import alterel.phone.memory.booster.cleaner.R;
import c.editor.common.task.SaveImageTask;
import com.lb.library.LocalStoreUtil;

import java.io.File;
import java.nio.file.Files;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "jp.co.cyberagent.android.gpuimage", shadows = PhotoEditorActivityTest.ShadowGPUImage.class)
public class PhotoEditorActivityTest {

    /** GL does not run here: the off-screen render hands back a prepared bitmap. */
    @Implements(GPUImage.class)
    public static class ShadowGPUImage {
        /**
         * Static and shared by every GPUImage, so each test sets it just before the click that
         * renders.
         */
        static Bitmap rendered;

        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            return rendered;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhotoHistory.getInstance().clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // 100000 blocks total, free and available, so any free-space check made while saving sees
        // room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void allowGl(Context context) {
        ConfigurationInfo info = new ConfigurationInfo();
        // The high 16 bits hold the major version, so 0x20000 reads as GL ES 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs anything the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    private static int currentPixel() {
        // (5, 5) lies inside the 40 by 30 bitmap, and each bitmap is one solid colour.
        return PhotoHistory.getInstance().getCurrentBitmap().getPixel(5, 5);
    }

    private String dataOf(Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // Returns null when the content row is gone, which the delete check relies on.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void editsStayWhenTheScreenIsRecreatedForTheDarkTheme() {
        LocalStoreUtil.put("PHOTO_EDIT_BITMAP", solid(Color.RED));
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(app, PhotoEditorActivity.class)).setup();
        allowGl(controller.get());
        ShadowGPUImage.rendered = solid(Color.BLUE);
        click(controller.get(), R.id.hdr_btn);
        click(controller.get(), R.id.tool_confirm);

        // The manifest lets the screen handle rotation itself, but not a theme change.
        RuntimeEnvironment.setQualifiers("+night");
        // The screen is recreated, yet the history and the shown image must still hold the blue
        // step.
        controller.configurationChange();
        PhotoEditorActivity activity = controller.get();
        // Two steps: the red original and the blue render.
        assertEquals(2, PhotoHistory.getInstance().getHistorySize());
        assertEquals(Color.BLUE, currentPixel());
        assertEquals(Color.BLUE, ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void editUndoRedoSaveThenDeleteInDetail() throws Exception {
        File out = new File(Environment.getExternalStorageDirectory(), "Pictures/Edited");
        LocalStoreUtil.put("PHOTO_EDIT_BITMAP", solid(Color.RED));
        Intent start = new Intent(app, PhotoEditorActivity.class).putExtra("OUTPUT_DIR_KEY", out.getPath());
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, start).setup().get();
        allowGl(activity);
        PhotoHistory history = PhotoHistory.getInstance();
        // Only the original is in the history, so there is nothing to undo.
        assertEquals(1, history.getHistorySize());
        assertFalse(activity.undoButton.isEnabled());

        // A GPU tool: its confirm hands the rendered bitmap to updateBitmap, a new step.
        ShadowGPUImage.rendered = solid(Color.BLUE);
        click(activity, R.id.hdr_btn);
        click(activity, R.id.tool_confirm);
        assertEquals(2, history.getHistorySize());
        assertEquals(Color.BLUE, currentPixel());
        // Auto-fix is the third step and dims its button until undone.
        ShadowGPUImage.rendered = solid(Color.GREEN);
        View autoFix = activity.findViewById(R.id.auto_fix_btn);
        click(activity, R.id.auto_fix_btn);
        assertEquals(Color.GREEN, currentPixel());
        assertFalse(autoFix.isEnabled());

        click(activity, R.id.main_undo_btn);
        assertTrue(autoFix.isEnabled());
        assertEquals(Color.BLUE, currentPixel());
        click(activity, R.id.main_undo_btn);
        // Two undos from green, the third step, lead back through blue to the red original.
        assertEquals(Color.RED, currentPixel());
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        click(activity, R.id.main_redo_btn);
        assertEquals(Color.BLUE, currentPixel());
        // The history holds red, blue and green; at blue, the redo to green is still left.
        assertTrue(activity.redoButton.isEnabled());

        // Back with changes asks first.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Dismissed so the save below runs on a screen with no dialog in front.
        ShadowDialog.getLatestDialog().dismiss();

        click(activity, R.id.main_save);
        Intent detail = null;
        // The save finishes later, so this polls up to 100 times every 50 ms, about five seconds,
        // idling the main looper until the detail screen's intent appears.
        for (int i = 0; i < 100 && detail == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            detail = shadowOf(activity).peekNextStartedActivity();
        }
        assertNotNull(detail);
        assertTrue(activity.isSaved);
        // The output-folder extra sets the static save folder.
        assertEquals(out.getAbsolutePath(), SaveImageTask.SAVE_DIR);
        File[] saved = out.listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // The tolerance of 8 allows for JPEG loss in the blue channel.
        assertEquals(255, Color.blue(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(5, 5)), 8);
        assertEquals("content", detail.getData().getScheme());
        // The content URI's row points at the file that was just saved.
        assertEquals(saved[0].getAbsolutePath(), dataOf(detail.getData()));

        // The detail screen finds the path through the row; delete removes the file and the row.
        PhotoDetailActivity detailActivity = Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().get();
        click(detailActivity, R.id.photoeditor_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(saved[0].exists());
        assertEquals(null, dataOf(detail.getData()));
        assertTrue(detailActivity.isFinishing());
        // Finishing after a delete reports RESULT_CANCELED to the caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detailActivity).getResultCode());
    }
}
