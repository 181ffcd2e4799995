/*
 * Shows the photo folders as a dialog list and acts on the one tapped. show() reads the folders on
 * a pool thread and posts the result back through TaskExecutor. showFolders then keeps that list
 * in the folders field, so onClick can map the tapped index to a folder. If the host is the picker
 * activity, a tap hands the folder to it; otherwise it starts the picker in pick mode with the
 * folder named.
 */
package com.prisario.photoeditor.puzzle.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.TaskExecutor;
import com.lb.library.thread.ThreadPool;

import java.util.List;

/**
 * A list of the photo folders. On the picker a choice shows the folder; elsewhere it opens the
 * picker on that folder to add one photo (request 2).
 */
public class FolderDialog implements DialogInterface.OnClickListener {
    private final Activity activity;
    private AlertDialog dialog;
    /**
     * Set only when a dialog is built, and matches the names array entry for entry, so onClick can
     * index it directly.
     */
    private List<ImageFolder> folders;

    public FolderDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the folders off the main thread, then shows them.
     */
    public void show() {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageFolder> loaded = LoadFoldersTask.loadFolders(activity);
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while the folders loaded; no dialog is
                        // built on it then.
                        if (!activity.isFinishing()) {
                            showFolders(loaded);
                        }
                    }
                });
            }
        });
    }

    private void showFolders(List<ImageFolder> loaded) {
        folders = loaded;
        String[] names = new String[loaded.size()];
        for (int i = 0; i < names.length; i++) {
            // Example: a folder "Camera" holding 12 photos is listed as "Camera (12)".
            names[i] = loaded.get(i).name + " (" + loaded.get(i).images.size() + ")";
        }
        // Removes any dialog from an earlier show(), so only one stays on screen.
        dismiss();
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.puzzle_albums).setItems(names, this).show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ImageFolder folder = folders.get(which);
        if (activity instanceof PuzzleSelectActivity) {
            ((PuzzleSelectActivity) activity).onImageChosen(folder);
        } else {
            Intent intent = new Intent(activity, PuzzleSelectActivity.class);
            intent.setAction("action_pick_image");
            // Only the name travels; ImageGrid looks the folder up by this name once its own load
            // ends.
            intent.putExtra("folder", folder.name);
            activity.startActivityForResult(intent, 2);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a later dismiss() does nothing.
        dialog = null;
    }
}
