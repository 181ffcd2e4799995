/*
 * Deletes a file, or each file the media store lists for a folder, directly through java.io.File.
 * After each successful delete it removes the media row, removes the parent folder if it is now
 * empty, and for names without a dot calls HideDatabaseManager.deleteByPath. Folder deletion
 * depends on FileObserverManager.queryBucketPaths, so it needs FileObserverManager initialised and
 * reaches only files the media store knows.
 */
package com.prisario.file.storage;

import android.text.TextUtils;

import com.prisario.file.mime.FileObserverManager;
import com.prisario.file.database.HideDatabaseManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class PathChecker {

	private static final String TAG = "quinn_" + PathChecker.class.getSimpleName();

	/**
	 * Checks only the immediate parent, and returns false when the parent still has entries or the
	 * delete throws.
	 */
	private static boolean deleteEmptyParent(File file) {
		try {
			File parentDir = new File(file.getParent());
			if (parentDir.exists()) {
				File[] files = parentDir.listFiles();
				if (files == null || files.length == 0) {
					return parentDir.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

    /**
     * For a folder, returns true if at least one listed file was deleted. A missing path or an
     * empty listing returns false, and the folder itself goes only when a file's parent cleanup
     * finds it empty.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (!file.isDirectory()) {
                return deleteSingle(path);
            } else {
				List pathList = FileObserverManager.getInstance().queryBucketPaths(path);

				if (!pathList.isEmpty()) {
					int count = 0;
					for (Iterator iterator = pathList.iterator(); iterator.hasNext();) {
						String p = (String) iterator.next();
						if (deleteSingle(p)) {
							++count;
						}
					}

					return count > 0;
				}
            }
        }
        return false;
    }

    private static boolean deleteSingle(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            try {
                // Cleanup runs only after the file is actually gone, and the results of the
                // cleanup steps do not change the true return.
                if (file.delete()) {
                    FileObserverManager.getInstance().deleteMedia(path);
					deleteEmptyParent(file);
                    if (!file.getName().contains(".")) {
                        HideDatabaseManager.getInstance().deleteByPath(path);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
