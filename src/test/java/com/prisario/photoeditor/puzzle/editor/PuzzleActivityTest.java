package com.prisario.photoeditor.puzzle.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FakeMediaStore;
import com.prisario.photoeditor.puzzle.editor.template.TableLayout;
import com.prisario.photoeditor.puzzle.select.PuzzleSelectActivity;
import com.prisario.photoeditor.puzzle.select.PuzzleSelectActivityTest;
import com.prisario.photoeditor.puzzle.share.PuzzleShareActivity;

import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        FakeMediaStore.install();
    }

    private static TableLayout findTable(View view) {
        if (view instanceof TableLayout) {
            return (TableLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TableLayout table = findTable(((ViewGroup) view).getChildAt(i));
            if (table != null) {
                return table;
            }
        }
        return null;
    }

    @Test
    public void templateCollageOfTwoPickedPhotosIsSavedAtScaleAndShared() throws Exception {
        PuzzleSelectActivityTest.addPhoto(folder.getRoot(), "a.png", 40, 20);
        PuzzleSelectActivityTest.addPhoto(folder.getRoot(), "b.png", 20, 40);
        PuzzleSelectActivity picker = Robolectric.buildActivity(PuzzleSelectActivity.class,
                PuzzleSelectActivityTest.pickerIntent()).setup().get();
        PuzzleSelectActivityTest.openGrid(picker).findViewHolderForAdapterPosition(0).itemView.performClick();
        PuzzleSelectActivityTest.openGrid(picker).findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.puzzle_select_next).performClick();
        File saveDir = folder.newFolder("out");
        Intent intent = shadowOf(picker).getNextStartedActivity()
                .putExtra("save_dir", saveDir.getPath()).putExtra("save_image_scale", 0.5f);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        TableLayout table = findTable(activity.findViewById(R.id.puzzle_editor_container));
        assertEquals(2, table.getChildCount());

        // A tap on a cell asks the picker for a replacement.
        table.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("action_pick_image", pick.getAction());

        activity.findViewById(R.id.puzzle_save).performClick();
        File[] files = saveDir.listFiles();
        for (int i = 0; i < 200 && (files.length == 0 || shadowOf(activity).peekNextStartedActivity() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            files = saveDir.listFiles();
        }
        assertEquals(1, files.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals((int) (table.getWidth() * 0.5f), options.outWidth);
        assertEquals((int) (table.getHeight() * 0.5f), options.outHeight);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(files[0].getPath(), share.getStringExtra("path"));
    }
}
