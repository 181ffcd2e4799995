// Stand-in for the outside file dialogs (common.app.core.dialog.FileDialogs): asks before deleting FileItems, then reloads the browser.
package common.app.core.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.mode.executor.ThreadPools;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileDialogs {

    /**
     * On confirm, the files and folders (with all they hold) are deleted off the main thread and
     * FileBrowser then reloads its current folder.
     */
    public static void showDeleteDialog(final Activity activity, List items) {
        final List files = new ArrayList(items);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.delete1)
                .setMessage(R.string.clean_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ThreadPools.getSmallPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                for (Object item : files) {
                                    delete(((FileItem) item).file);
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileBrowser.getInstance().refresh();
                                    }
                                });
                            }
                        });
                    }
                })
                .show();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // A link to a folder is removed itself, without what the target holds.
        if (children != null && !isLink(file)) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static boolean isLink(File file) {
        try {
            File inParent = new File(file.getAbsoluteFile().getParentFile().getCanonicalFile(), file.getName());
            return !inParent.getCanonicalFile().equals(inParent.getAbsoluteFile());
        } catch (IOException e) {
            return true;
        }
    }
}
