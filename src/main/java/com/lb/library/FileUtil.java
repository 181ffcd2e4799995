package com.lb.library;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Path helpers and the mounted storage volumes.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The parent folder path, or "" when there is none.
     */
    public static String getParentPath(String path) {
        String parent = path == null ? null : new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /**
     * The last path segment, extension included.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // lastIndexOf gives -1 when there is no separator, so the whole string is kept; a trailing
        // separator gives "".
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * Root paths of the mounted storage volumes, primary (internal) first, then removable ones.
     * The list is never empty and may be changed by the caller.
     */
    public static List<String> getStoragePaths(Context context) {
        List<String> paths = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                // Entries are null for volumes not available now, and unmounted volumes are
                // skipped too.
                if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                    continue;
                }
                // App dirs look like <root>/Android/data/<package>/files.
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/data/");
                // index > 0 keeps the path as is when the marker is missing or at the very start.
                String root = index > 0 ? path.substring(0, index) : path;
                // Two app dirs on one volume give a single root.
                if (!paths.contains(root)) {
                    paths.add(root);
                }
            }
        }
        // This fallback lets callers always take the first entry.
        if (paths.isEmpty()) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths;
    }

    /**
     * Total bytes of the data partition.
     */
    public static long getDataTotalSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}
