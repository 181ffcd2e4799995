/*
 * Small storage helpers: turning null text into "", caching the list of storage volume paths, and
 * logging that runs only when FileConfig.debug is set.
 */
package com.prisario.file.storage;

import android.content.Context;

import com.prisario.file.FileConfig;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;

import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    private static List volumes;

    public static String emptyIfNull(String text) {
        return text != null ? text : "";
    }

    /**
     * The list is fetched once and cached statically, and it is fetched again only while it is
     * null or empty. FileAccessChecker treats index 1 as the volume that its saved document URI
     * covers.
     */
    public static List getVolumes(Context context) {
        if (volumes == null || volumes.isEmpty()) {
            volumes = new ArrayList();
            volumes.addAll(FileUtil.getStoragePaths(context));
        }

        return volumes;
    }

	public static void logDebug(String tag, String msg) {
		if (FileConfig.debug) {
			LogUtil.log(tag, msg);
		}
	}
}
