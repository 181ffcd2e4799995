/*
 * Maps lower-cased file extensions to shared MimeType objects, filled once in a static block.
 * getMimeType takes the text after the last dot of a name and looks it up, falling back to a new
 * default object when nothing matches.
 */
package com.alterel.main.mode.file;

import java.util.HashMap;
import java.util.Locale;

public final class MimeTypes {
    
    /**
     * Keys are extensions without the dot; one key is null, which HashMap permits.
     */
    private static HashMap mimeMap;

    static {
        mimeMap = new HashMap();
        // Each register call replaces any earlier entry for the same key, so the last registration
        // of an extension wins.
        register("apk", 5, "application/vnd.android.package-archive");
        register("bin", 7, "application/octet-stream");
        register("class", 7, "application/octet-stream");
        register("exe", 7, "application/octet-stream");
        // Found when getMimeType gets a name with no dot, since the extracted type is then null;
        // that case gets this shared entry instead of a fresh default.
        register(null, 7, "*/*");
        register("doc", 3, "application/msword");
        register("pdf", 3, "application/pdf");
        register("rtf", 3, "application/rtf");
        register("mpc", 3, "application/vnd.mpohun.certificate");
        register("msg", 3, "application/vnd.ms-outlook");
        register("pps", 3, "application/vnd.ms-powerpoint");
        register("ppt", 3, "application/vnd.ms-powerpoint");
        register("wps", 3, "application/vnd.ms-works");
        register("wpl", 3, "application/vnd.ms-wpl");
        register("js", 3, "application/x-javascript");
        register("htm", 3, "text/html");
        register("html", 3, "text/html");
        register("c", 3, "text/plain");
        register("conf", 3, "text/plain");
        register("cpp", 3, "text/plain");
        register("h", 3, "text/plain");
        register("java", 3, "text/plain");
        register("log", 3, "text/plain");
        register("prop", 3, "text/plain");
        register("rc", 3, "text/plain");
        register("sh", 3, "text/plain");
        register("txt", 3, "text/plain");
        register("xml", 3, "text/plain");
        register("jar", 6, "application/java-archive");
        register("tgz", 6, "application/x-compressed");
        register("gtar", 6, "application/x-gtar");
        register("gz", 6, "application/x-gzip");
        register("rar", 6, "application/x-rar-compressed");
        register("tar", 6, "application/x-tar");
        register("z", 6, "application/x-compress");
        register("zip", 6, "application/zip");
        register("amr", 1, "audio/amr");
        register("awb", 1, "audio/amr-wb");
        register("imy", 1, "audio/imelody");
        register("mid", 1, "audio/midi");
        register("xmf", 1, "audio/midi");
        register("rtttl", 1, "audio/midi");
        register("m4a", 1, "audio/mp4");
        register("4a", 1, "audio/mp4a-latm");
        register("m4b", 1, "audio/mp4a-latm");
        register("m4p", 1, "audio/mp4a-latm");
        register("mpga", 1, "audio/mpeg");
        register("ogg", 1, "audio/ogg");
        register("smf", 1, "audio/sp-midi");
        register("mp2", 1, "audio/x-mpeg");
        register("mp3", 1, "audio/x-mpeg");
        register("m3u", 1, "audio/x-mpegurl");
        register("wma", 1, "audio/x-ms-wma");
        register("wmv", 1, "audio/x-ms-wmv");
        register("rmvb", 1, "audio/x-pn-realaudio");
        register("pls", 1, "audio/x-scpls");
        register("wav", 1, "audio/x-wav");
        register("bmp", 4, "image/bmp");
        register("gif", 4, "image/gif");
        register("jpeg", 4, "image/jpeg");
        register("jpg", 4, "image/jpeg");
        register("png", 4, "image/png");
        register("wbmp", 4, "image/vnd.wap.wbmp");
        register("3gp", 2, "video/3gpp");
        register("3gpp", 2, "video/3gpp");
        register("3g2", 2, "video/3gpp2");
        register("3gpp2", 2, "video/3gpp2");
        register("mp4", 2, "video/mp4");
        register("mpg4", 2, "video/mp4");
        register("mpe", 2, "video/mpeg");
        register("mpeg", 2, "video/mpeg");
        register("mpg", 2, "video/mpeg");
        register("mov", 2, "video/quicktime");
        register("m4u", 2, "video/vnd.mpegurl");
        register("m4v", 2, "video/x-m4v");
        register("asf", 2, "video/x-ms-asf");
        register("avi", 2, "video/x-msvideo");
    }

    /**
     * Examples: "photo.JPG" gives "jpg", category 4, image/jpeg; "a.tar.gz" looks up "gz";
     * "README" uses the null-key entry; "name." looks up the empty string, misses and gets
     * createDefault. A null name also gets createDefault.
     */
    public static MimeType getMimeType(String name) {
        if (name == null) {
            return MimeType.createDefault();
        }
        int dotIndex = name.lastIndexOf(".");
        String type = null;
        if (dotIndex >= 0) {
            // Lower-casing lets "MP3" and "mp3" match the same entry; every key is registered in
            // lower case.
            type = name.substring(dotIndex + 1).toLowerCase(Locale.CHINA);
        }
        // Known extensions return the object stored in the map, so all callers share it and
        // changing its public fields would change later lookups too.
        MimeType mime = (MimeType) mimeMap.get(type);
        if (mime == null) {
            return MimeType.createDefault();
        }
        return mime;
    }

    /**
     * Builds a new MimeType per entry, so extensions with the same mime type still get separate
     * objects.
     */
    private static void register(String extension, int category, String mimeType) {
        mimeMap.put(extension, new MimeType(category, mimeType));
    }

}
