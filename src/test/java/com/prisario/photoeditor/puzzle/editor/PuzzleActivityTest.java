/*
 * Robolectric test that runs the collage flow from the photo picker through saving to sharing. Two
 * photos are put in the fake media store, both are picked, and the picker's launch intent is
 * reused with a save folder and a 0.5 scale added to start PuzzleActivity. Saving must write one
 * image at half the table's size and then start the share screen with its path. A tap on a cell
 * must then ask the picker for a replacement. PuzzleSelectActivityTest's helpers supply the
 * photos, the picker intent and the laid-out grid.
 */
package com.prisario.photoeditor.puzzle.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FakeMediaStore;
import com.prisario.photoeditor.puzzle.editor.template.TableLayout;
import com.prisario.photoeditor.puzzle.select.PuzzleSelectActivity;
import com.prisario.photoeditor.puzzle.select.PuzzleSelectActivityTest;
import com.prisario.photoeditor.puzzle.select.SelectImage;
import com.prisario.photoeditor.puzzle.share.PuzzleShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Depth-first search that returns the view itself if it has the type, otherwise the first
     * match among its descendants in child order, or null; the loop stops once the view matches or
     * is not a ViewGroup.
     */
    private static View find(View view, Class<?> type) {
        for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? view : null;
    }

    @Test
    public void templateCollageOfTwoPickedPhotosIsSavedAtScaleAndShared() throws Exception {
        // The fake store must be installed before addPhoto, which lists each photo in it.
        FakeMediaStore.install();
        PuzzleSelectActivityTest.addPhoto(folder.getRoot(), "a.png", 40, 20);
        PuzzleSelectActivityTest.addPhoto(folder.getRoot(), "b.png", 20, 40);
        PuzzleSelectActivity picker = Robolectric.buildActivity(PuzzleSelectActivity.class,
                PuzzleSelectActivityTest.pickerIntent()).setup().get();
        RecyclerView grid = PuzzleSelectActivityTest.openGrid(picker, 2);
        // Tapped in reverse order, so the next check compares the extra with the adapter's own
        // selected list rather than with a fixed order.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.puzzle_select_next).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        ArrayList<SelectImage> images = intent.getParcelableArrayListExtra("images");
        assertEquals(picker.getImageGridAdapter().getSelected(), images);
        assertEquals(2, images.size());

        File saveDir = folder.newFolder("out");
        // The same intent then starts the editor, with the output folder and the save scale added.
        intent.putExtra("save_dir", saveDir.getPath()).putExtra("save_image_scale", 0.5f);
        // Gives StatFs a size and free space for external storage, given as block counts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        TableLayout table = (TableLayout) find(activity.findViewById(R.id.puzzle_editor_container), TableLayout.class);
        // One cell for each picked photo.
        assertEquals(2, table.getChildCount());

        activity.findViewById(R.id.puzzle_save).performClick();
        // The save finishes off the main thread, so this polls up to 200 times at 20 ms (about 4
        // s), idling the looper each time; peek leaves the started activity in place for
        // getNextStartedActivity below.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        File[] files = saveDir.listFiles();
        assertEquals(1, files.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, filling outWidth and outHeight without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        // The int cast truncates: a table 481 px wide gives 240.
        assertEquals((int) (table.getWidth() * 0.5f), options.outWidth);
        assertEquals((int) (table.getHeight() * 0.5f), options.outHeight);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(files[0].getPath(), share.getStringExtra("path"));

        // A tap on a cell asks the picker for a replacement.
        table.getChildAt(0).performClick();
        // A cell tap starts an activity with the pick action, the mode the picker test's pick case
        // covers.
        assertEquals("action_pick_image", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
