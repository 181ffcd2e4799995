package com.prisario.file.storage;

import android.content.Context;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import android.text.TextUtils;

import com.prisario.file.mime.FileObserverManager;
import com.prisario.file.database.HideDatabaseManager;
import com.lb.library.LogUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class FileAccessChecker {

	private static final String TAG = "quinn_" + FileAccessChecker.class.getSimpleName();

	/**
	 * Takes the item just deleted and examines its containing folder. When that folder lists no
	 * entries, the folder's document is fetched and delete() is called on it. Only one level is
	 * checked.
	 */
	private static boolean deleteEmptyParentDocument(Context context, File file) {
		File parentDir = new File(file.getParent());
		if (parentDir.exists()) {
			File[] files = parentDir.listFiles();
			if (files == null || files.length == 0) {
				DocumentFile docFileParent = getDocumentFile(context, parentDir.getPath());
				if (docFileParent != null && docFileParent.delete()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A plain file goes straight to deleteSingle. For a folder, only the media-store entries of
	 * its bucket are processed, and true means at least one of them succeeded. An unindexed
	 * folder, an empty bucket or a missing path gives false.
	 */
	public static boolean delete(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            if (!file.isDirectory()) {
                return deleteSingle(context, path);
            } else {
                List pathList = FileObserverManager.getInstance().queryBucketPaths(path);
                if (!pathList.isEmpty()) {
                    int count = 0;

                    for (Iterator iterator = pathList.iterator(); iterator.hasNext();) {
                        String p = (String) iterator.next();
                        if (deleteSingle(context, p)) {
                            ++count;
                        }
                    }

                    return count > 0;
                }
            }
        }

        return false;
    }

    private static DocumentFile getDocumentFile(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            String documentUri = buildDocumentUri(context, path);
            if (!TextUtils.isEmpty(documentUri)) {
                return DocumentFile.fromSingleUri(context, Uri.parse(documentUri));
            }
        }

        return null;
    }

    /**
     * Builds a document URI only when a second storage volume and a saved document URI both exist,
     * and otherwise returns null. path is expected to lie under volumes.get(1).
     */
    private static String buildDocumentUri(Context context, String path) {
        String retVal = null;

        if (TextUtils.isEmpty(path)) {
            return retVal;
        }

        List volumes = FileUtils.getVolumes(context);
        String saveDocumentUri = PermissionPrefs.getInstance().getDocumentUri();
        if (volumes != null && volumes.size() >= 2 && !TextUtils.isEmpty(saveDocumentUri)) {
            String pathTmp;
            // Appending the separator to a volume root keeps relPath from being empty.
            if (volumes.get(1).equals(path)) {
                pathTmp = path + File.separator;
            } else {
                pathTmp = path;
            }

	        String relPath = null;
	        try {
		        // For example, volume "/storage/X" and path "/storage/X/DCIM/a.jpg" give
		        // "%2FDCIM%2Fa.jpg"; other reserved characters ("%", "#", "?", " ") are encoded too,
		        // as in the saved tree id. A path shorter than the volume throws here and ends with
		        // null.
		        relPath = Uri.encode(pathTmp.substring(((String) volumes.get(1)).length()));
	        } catch (Exception e) {
		        e.printStackTrace();
	        }
	        if (TextUtils.isEmpty(relPath)) {
                return retVal;
            }

            // The saved value is spliced in as the tree id, so it is kept in encoded form. "X%3A"
            // splits into one part and yields .../tree/X%3A/document/X%3A%2FDCIM%2Fa.jpg.
            // "X%3ADCIM" splits into two parts, and everything after the first "DCIM" in relPath
            // is appended, giving .../document/X%3ADCIM%2Fa.jpg. More than two parts, or no match,
            // gives null.
            String[] array = saveDocumentUri.split("%3A");
            if (array.length == 0) {
                return retVal;
            }

            if (array.length == 1) {
                retVal = "content://com.android.externalstorage.documents/tree/" + saveDocumentUri + "/document/" + saveDocumentUri + relPath;
            } else if (array.length == 2) {
                String compareString = array[1];
                int index = relPath.indexOf(compareString);
                if (index >= 0) {
                    retVal = "content://com.android.externalstorage.documents/tree/" + saveDocumentUri + "/document/" + saveDocumentUri + relPath.substring(index + compareString.length());
                }
            }

            LogUtil.log(TAG, "--->>> 拼接后操作路径：" + retVal);
        }

        return retVal;
    }

    /**
     * The media row, the empty parent and, for dot-free names, the deleteByPath entry are handled
     * only when a document is found and its delete() returns true. Their outcomes do not change the
     * true result.
     */
    private static boolean deleteSingle(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            DocumentFile documentFile = getDocumentFile(context, path);
            if (documentFile != null && documentFile.delete()) {
                FileObserverManager.getInstance().deleteMedia(path);
                deleteEmptyParentDocument(context, file);
                if (!file.getName().contains(".")) {
                    HideDatabaseManager.getInstance().deleteByPath(path);
                }

                return true;
            }
        }

        return false;
    }
}
