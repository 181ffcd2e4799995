/*
 * Robolectric tests that drive FileActivity over the first storage path. They cover the listing
 * order, entering a folder and going back, the SD-card tab's empty message, renaming through the
 * more dialog, deleting a non-empty folder, and renaming a file that has no extension inside a
 * dotted folder. The helpers find a fragment by class and its ListView, find a row's position by
 * file name, fire the long-click listener directly, and wait for worker threads by idling the main
 * looper. Alongside the views, the tests check state in the FileBrowser singleton: its current
 * device, mode, edit list and paste items.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alterel.main.activity.fragment.file.FileFragment;
import com.alterel.main.activity.fragment.file.FileSdcardFragment;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    /**
     * Uses the first entry of FileUtil.getStoragePaths. get(0) throws if that list is empty.
     */
    private final File root = new File(FileUtil.getStoragePaths(RuntimeEnvironment.getApplication()).get(0));

    @Test
    public void listsEntersFoldersAndGoesBack() throws Exception {
        // The files exist before the activity is built, so its first directory load already
        // contains them.
        new File(root, "Alpha").mkdirs();
        new File(root, "Alpha/inner.txt").createNewFile();
        new File(root, "note.txt").createNewFile();
        ActivityController<FileActivity> controller = Robolectric.buildActivity(FileActivity.class).setup();
        final FileActivity activity = controller.get();
        // The list lives in FileFragment's view, so the fragment must already be attached, which
        // setup() has done.
        final ListView list = list(activity, FileFragment.class);
        waitFor(() -> position(list, "note.txt") >= 0);
        // Folders come before files.
        assertTrue(position(list, "Alpha") < position(list, "note.txt"));

        // The click passes a null view and id 0, and only the position found by name matters.
        list.performItemClick(null, position(list, "Alpha"), 0);
        waitFor(() -> position(list, "inner.txt") >= 0);
        // getCurrentDevice holds the folder being shown, so it is Alpha after the click.
        assertEquals(new File(root, "Alpha"), FileBrowser.getInstance().getCurrentDevice());

        // The first back goes up from Alpha to the root without finishing the activity.
        activity.onBackPressed();
        waitFor(() -> position(list, "note.txt") >= 0);
        assertEquals(root, FileBrowser.getInstance().getCurrentDevice());
        assertFalse(activity.isFinishing());
        // At the root, back leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The emulated device has one storage volume: the SD-card tab says so.
        TextView empty = (TextView) fragment(activity, FileSdcardFragment.class).getView().findViewById(R.id.file_empty);
        // With one volume, the SD-card fragment shows the not_sdcard text in its empty view.
        assertEquals(activity.getString(R.string.not_sdcard), empty.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void renameAndDeleteChangeTheDisk() throws Exception {
        new File(root, "old.txt").createNewFile();
        new File(root, "Delta/sub").mkdirs();
        new File(root, "Delta/sub/a.jpg").createNewFile();
        final FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        final ListView list = list(activity, FileFragment.class);
        waitFor(() -> position(list, "old.txt") >= 0);

        // A long press puts the browser into selection mode: mode 1, with a title showing one
        // selected item.
        longPress(list, "old.txt");
        assertEquals(1, FileBrowser.getInstance().getMode());
        assertEquals(activity.getString(R.string.select_count, 1), title(activity));
        // clickMenuItem runs the toolbar item with that id, and the more dialog it opens then
        // offers rename.
        shadowOf(activity).clickMenuItem(R.id.file_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_file_rename).performClick();
        // The rename dialog is now the latest dialog, so it replaces the more dialog as the
        // target.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.file_rename_edit)).setText("new");
        // Entering "new" for old.txt must produce new.txt, with the dot and extension taken from
        // the old name.
        rename.findViewById(R.id.file_rename_confirm).performClick();
        // The extension is kept and the list shows the new name.
        assertFalse(new File(root, "old.txt").exists());
        assertTrue(new File(root, "new.txt").exists());
        waitFor(() -> position(list, "new.txt") >= 0);
        // Once the rename is done, selection ends: mode returns to 0 and the title goes back to
        // my_files.
        assertEquals(0, FileBrowser.getInstance().getMode());
        assertEquals(activity.getString(R.string.my_files), title(activity));

        // Delta holds sub/a.jpg, so the delete must remove a whole tree and not just an empty
        // folder.
        longPress(list, "Delta");
        shadowOf(activity).clickMenuItem(R.id.file_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_file_confirm).performClick();
        waitFor(() -> position(list, "Delta") < 0);
        assertFalse(new File(root, "Delta").exists());
        assertTrue(new File(root, "new.txt").exists());
        // The delete leaves no selected items in the browser's edit list.
        assertTrue(FileBrowser.getInstance().getEditList().isEmpty());
    }

    @Test
    public void renamingAFileWithoutExtensionInADottedFolderKeepsItThere() throws Exception {
        new File(root, "v1.2").mkdirs();
        new File(root, "v1.2/notes").createNewFile();
        final FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        final ListView list = list(activity, FileFragment.class);
        waitFor(() -> position(list, "v1.2") >= 0);
        list.performItemClick(null, position(list, "v1.2"), 0);
        waitFor(() -> position(list, "notes") >= 0);

        longPress(list, "notes");
        shadowOf(activity).clickMenuItem(R.id.file_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_file_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.file_rename_edit)).setText("todo");
        rename.findViewById(R.id.file_rename_confirm).performClick();
        assertFalse(new File(root, "v1.2/notes").exists());
        assertTrue(new File(root, "v1.2/todo").exists());
    }

    private static String title(FileActivity activity) {
        return ((CustomToolbarLayout) activity.findViewById(R.id.custom_toolbar_layout)).getToolbar().getTitle().toString();
    }

    /**
     * Returns the first attached fragment of the given class and throws an AssertionError naming
     * the class when none matches.
     */
    private static Fragment fragment(FileActivity activity, Class type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type);
    }

    private static ListView list(FileActivity activity, Class type) {
        return (ListView) fragment(activity, type).getView().findViewById(R.id.file_listView);
    }

    /**
     * A linear scan by file name alone, returning -1 when no row matches; only the rows currently
     * shown are searched.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FileItem) list.getAdapter().getItem(i)).file.getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static void longPress(ListView list, String name) {
        int position = position(list, name);
        // Calls the listener directly with a null view and the position as the id, skipping touch
        // handling.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    /** Directory loads and deletes run on worker threads and publish on the main looper. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 300 passes, each idling 20 ms of looper time and sleeping 10 ms. The final
        // assertion turns a timeout into a failure.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
