package com.lb.library;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class FileReadUtil {

    private FileReadUtil() {
    }

    /**
     * Reads the whole file as UTF-8, or returns null when it is missing or cannot be read.
     */
    public static String readString(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The whole file is held in memory before it is decoded.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs even when opening failed; in is then null, which closeQuietly skips.
            IoUtil.closeQuietly(in);
        }
    }
}
