package com.lb.library;

/**
 * Splits a file name into base name and extension, the extension keeping its dot: "a/b.txt" gives
 * "b" and ".txt". A name with no dot, or only a leading one, has no extension.
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    public static String getBaseName(String path) {
        String name = FileUtil.getFileName(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" is its own base name, and "a.tar.gz"
        // gives "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getExtension(String path) {
        String name = FileUtil.getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }
}
