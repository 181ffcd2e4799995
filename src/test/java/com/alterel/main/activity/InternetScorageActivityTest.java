/*
 * Robolectric tests for InternetScorageActivity that call its methods and tap its dialogs
 * directly. The first test browses into a folder, sorts by size through the sort popup, and
 * filters in search mode across a reload. The second creates, renames and deletes a folder through
 * dialogs and the row menu. The third copies a file by handing the started intent to
 * PasteActivity. The helpers open the screen and wait for its first listing, read file names from
 * fileList, open a row's menu and tap one entry, write zero-filled files, and poll the main
 * looper.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.lb.library.FileUtil;

import common.app.core.manager.media.FileSortManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class InternetScorageActivityTest {

    /**
     * The tests write under the first storage path, the same root the activity lists.
     */
    private final File root = new File(FileUtil.getStoragePaths(RuntimeEnvironment.getApplication()).get(0));

    @Test
    public void browsesSortsAndSearches() throws Exception {
        // The sizes are 100, 10 and 1 bytes, so ordering by size reverses ordering by name.
        write(new File(root, "Docs/a.txt"), 100);
        write(new File(root, "Docs/b.txt"), 10);
        write(new File(root, "Docs/c.log"), 1);
        final InternetScorageActivity activity = open();
        // The row index comes from the name's place in fileList; a missing name would give -1.
        activity.onItemClick(names(activity).indexOf("Docs"));
        waitFor(() -> names(activity).size() == 3);
        // The path stack now holds the root and Docs.
        assertEquals(2, activity.pathStack.size());

        // Size, ascending, done: the smallest first.
        waitFor(() -> activity.sortPopup == null && sortReady());
        // Before opening the popup, the test waits until no popup is shown and FileSortManager
        // holds the three Docs files.
        activity.showSortDialog();
        activity.sortPopup.getContentView().findViewById(R.id.rl_size).performClick();
        activity.sortPopup.getContentView().findViewById(R.id.rl_order_asc).performClick();
        activity.sortPopup.getContentView().findViewById(R.id.rl_done).performClick();
        // Ascending by size gives c.log (1), b.txt (10), a.txt (100).
        assertEquals(Arrays.asList("c.log", "b.txt", "a.txt"), names(activity));

        // Searching for "TXT" matches the .txt names, so the filter ignores case.
        activity.setSearchMode(true);
        activity.searchEdit.setText("TXT");
        // A reload in search mode keeps the filter and the sort, and a tap opens the row tapped.
        write(new File(root, "Docs/d.txt"), 50);
        activity.loadCurrentFolder();
        waitFor(() -> names(activity).contains("d.txt"));
        // After d.txt (50 bytes) is added, the filter keeps a.txt, b.txt and d.txt and drops
        // c.log, giving three rows.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.in_scorage_recycler)).getAdapter().getItemCount());
        // Still ascending by size, the rows are b.txt (10), d.txt (50), a.txt (100), so row 0
        // opens b.txt.
        activity.onItemClick(0);
        // The tap starts an activity whose data URI ends in the file's name.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("b.txt", open.getData().getLastPathSegment());

        // One back leaves search, the next goes up one folder.
        activity.onBackPressed();
        // The first back only left search mode; this one leaves Docs, so the root listing with
        // Docs returns.
        activity.onBackPressed();
        waitFor(() -> names(activity).contains("Docs"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void createsRenamesAndDeletesAFolder() throws Exception {
        // keep.txt makes the root non-empty, so open() has a first listing to wait for.
        write(new File(root, "keep.txt"), 1);
        final InternetScorageActivity activity = open();
        activity.showCreateFolderDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("NewDir");
        // Confirming creates NewDir on disk, and the list reloads to show it.
        dialog.findViewById(R.id.rl_ok).performClick();
        waitFor(() -> names(activity).contains("NewDir"));

        // Opens NewDir's row menu and taps rename, which shows the rename dialog.
        menu(activity, "NewDir", R.id.rl_rename);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_rename_edit)).setText("Renamed");
        dialog.findViewById(R.id.file_rename_confirm).performClick();
        waitFor(() -> names(activity).contains("Renamed"));
        // The rename moves the folder on disk, so the old name is gone.
        assertFalse(new File(root, "NewDir").exists());

        // Delete asks for confirmation in an AlertDialog, and its positive button carries the
        // delete out.
        menu(activity, "Renamed", R.id.rl_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !names(activity).contains("Renamed"));
        assertFalse(new File(root, "Renamed").exists());
    }

    @Test
    public void copiesAFileThroughPasteActivity() throws Exception {
        write(new File(root, "Src/f.txt"), 5);
        // Dest exists before the paste screen opens, so it can be picked as the target.
        new File(root, "Dest").mkdirs();
        final InternetScorageActivity activity = open();
        activity.onItemClick(names(activity).indexOf("Src"));
        waitFor(() -> names(activity).contains("f.txt"));
        menu(activity, "f.txt", R.id.rl_copy);
        // The copy entry starts PasteActivity, and its intent is replayed to build that screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final PasteActivity paste = Robolectric.buildActivity(PasteActivity.class, intent).setup().get();
        // The paste screen starts in the source file's folder.
        assertEquals(new File(root, "Src"), paste.currentDir);
        // Back moves the paste screen up to the root, whose rows are plain folder-name strings.
        paste.onBackPressed();
        ListView list = paste.findViewById(R.id.paste_list);
        for (int i = 0; i < list.getCount(); i++) {
            if ("Dest".equals(list.getItemAtPosition(i))) {
                // Clicking the Dest row enters it as the target.
                list.performItemClick(null, i, 0);
            }
        }
        paste.findViewById(R.id.paste_ok).performClick();
        waitFor(paste::isFinishing);
        // The copy has the source's 5 bytes, the source stays where it was, and the browser's
        // paste items are cleared.
        assertEquals(5, new File(root, "Dest/f.txt").length());
        assertTrue(new File(root, "Src/f.txt").exists());
        assertTrue(FileBrowser.getInstance().getPasteItems().isEmpty());
    }

    private InternetScorageActivity open() throws Exception {
        final InternetScorageActivity activity = Robolectric.buildActivity(InternetScorageActivity.class).setup().get();
        // Waits until the first load has filled fileList.
        waitFor(() -> !names(activity).isEmpty());
        return activity;
    }

    private static void menu(InternetScorageActivity activity, String name, int row) {
        activity.onItemMenuClick(names(activity).indexOf(name), new int[]{0, 600});
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /**
     * Ready once sortByName(true) returns exactly the three Docs files with a.txt first.
     */
    private static boolean sortReady() {
        List files = FileSortManager.getInstance().sortByName(true);
        return files.size() == 3 && ((FileItem) files.get(0)).file.getName().equals("a.txt");
    }

    private static List<String> names(InternetScorageActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : activity.fileList) {
            names.add(((FileItem) item).file.getName());
        }
        return names;
    }

    /**
     * Parent folders are created, and the file holds exactly size zero bytes.
     */
    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * Each of up to 200 passes runs the tasks now due on the main looper and then sleeps 20 ms.
     * The condition counts only from the fourth pass, and a timeout throws an AssertionError.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (i > 2 && done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
