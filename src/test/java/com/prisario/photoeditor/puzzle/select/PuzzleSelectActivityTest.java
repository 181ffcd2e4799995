/*
 * Robolectric test of the photo picker, together with helpers that other tests reuse. addPhoto
 * writes a PNG and lists it in FakeMediaStore. pickerIntent grants the storage permission and
 * builds the launch intent. openGrid waits for the grid's adapter to fill and lays the grid out,
 * so view holders exist. The test checks that in pick mode a single tap finishes the picker with
 * that photo's path.
 */
package com.prisario.photoeditor.puzzle.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FakeMediaStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleSelectActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Each test starts with the fake store installed, before any photo is added or the picker
        // is built.
        FakeMediaStore.install();
    }

    /**
     * Writes a made-up PNG photo and lists it in the media store.
     */
    public static String addPhoto(File dir, String name, int width, int height) throws Exception {
        // try-with-resources closes the file before it is listed in the store.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // A blank bitmap of the requested size; the quality argument has no effect for
            // lossless PNG.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned path is what the pick test compares with the result Uri's path.
        return FakeMediaStore.add(dir, name, 1, 0, "Camera");
    }

    public static Intent pickerIntent() {
        // Granted on the application before any activity is built from the intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return new Intent(RuntimeEnvironment.getApplication(), PuzzleSelectActivity.class);
    }

    /**
     * Waits for the folders to load, then lays the grid out.
     */
    public static RecyclerView openGrid(Activity activity, int count) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.puzzle_select_grid);
        // Polls up to 100 times at 20 ms (about 2 s) until the adapter holds at least count items;
        // it returns even if the wait runs out, and a later view holder lookup may then give null.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // An exact 480x800 measure and layout makes RecyclerView bind view holders, which
        // findViewHolderForAdapterPosition needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void pickModeReturnsTheTappedPath() throws Exception {
        String path = addPhoto(folder.getRoot(), "a.png", 40, 20);
        PuzzleSelectActivity activity = Robolectric.buildActivity(PuzzleSelectActivity.class,
                pickerIntent().setAction("action_pick_image")).setup().get();
        // Item 0 is the only photo, so one tap must finish the picker with RESULT_OK and that
        // photo's path as the data.
        openGrid(activity, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getData().getPath());
    }
}
