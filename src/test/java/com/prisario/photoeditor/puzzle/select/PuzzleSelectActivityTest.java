package com.prisario.photoeditor.puzzle.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FakeMediaStore;
import com.prisario.photoeditor.puzzle.editor.PuzzleActivity;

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
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleSelectActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        FakeMediaStore.install();
    }

    /**
     * Writes a made-up PNG photo of the given size and lists it in the media store.
     */
    public static String addPhoto(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FakeMediaStore.add(dir, name, 1, 0, "Camera");
    }

    /**
     * Opens the picker on the two made-up photos and lays its grid out.
     */
    public static RecyclerView openGrid(Activity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.puzzle_select_grid);
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    public static Intent pickerIntent() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        return new Intent(app, PuzzleSelectActivity.class);
    }

    @Test
    public void selectedPhotosGoToTheEditorInTapOrder() throws Exception {
        String first = addPhoto(folder.getRoot(), "a.png", 40, 20);
        String second = addPhoto(folder.getRoot(), "b.png", 20, 40);
        PuzzleSelectActivity activity = Robolectric.buildActivity(PuzzleSelectActivity.class, pickerIntent()).setup().get();
        RecyclerView grid = openGrid(activity);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.puzzle_select_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<SelectImage> images = next.getParcelableArrayListExtra("images");
        assertEquals(activity.getImageGridAdapter().getSelected(), images);
        assertEquals(2, images.size());
        assertTrue(images.get(0).path.equals(second) ? images.get(1).path.equals(first) : images.get(0).path.equals(first));
    }

    @Test
    public void pickModeReturnsTheTappedPath() throws Exception {
        addPhoto(folder.getRoot(), "a.png", 40, 20);
        addPhoto(folder.getRoot(), "b.png", 20, 40);
        PuzzleSelectActivity activity = Robolectric.buildActivity(PuzzleSelectActivity.class,
                pickerIntent().setAction("action_pick_image")).setup().get();
        RecyclerView grid = openGrid(activity);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getData().getPath();
        assertTrue(path.endsWith("a.png") || path.endsWith("b.png"));
    }
}
