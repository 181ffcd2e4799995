package com.prisario.file.mime;

import java.util.HashMap;

public final class MimeTypes {
	/**
	 * Raw map from an extension string, or null, to its MimeInfo; HashMap accepts the null key.
	 */
	private static HashMap mimeMap;

	static {
		mimeMap = new HashMap();

		// application
		putMimeType("apk", 5, "application/vnd.android.package-archive");
		putMimeType("bin", 7, "application/octet-stream");
		putMimeType("class", 7, "application/octet-stream");
		putMimeType("exe", 7, "application/octet-stream");
		putMimeType(null, 7, "*/*");

		// doc
		putMimeType("doc", 3, "application/msword");
		putMimeType("pdf", 3, "application/pdf");
		putMimeType("rtf", 3, "application/rtf");
		putMimeType("mpc", 3, "application/vnd.mpohun.certificate");
		putMimeType("msg", 3, "application/vnd.ms-outlook");
		putMimeType("pps", 3, "application/vnd.ms-powerpoint");
		putMimeType("ppt", 3, "application/vnd.ms-powerpoint");
		putMimeType("wps", 3, "application/vnd.ms-works");
		putMimeType("wpl", 3, "application/vnd.ms-wpl");
		putMimeType("js", 3, "application/x-javascript");
		putMimeType("htm", 3, "text/html");
		putMimeType("html", 3, "text/html");
		putMimeType("c", 3, "text/plain");
		putMimeType("conf", 3, "text/plain");
		putMimeType("cpp", 3, "text/plain");
		putMimeType("h", 3, "text/plain");
		putMimeType("java", 3, "text/plain");
		putMimeType("log", 3, "text/plain");
		putMimeType("prop", 3, "text/plain");
		putMimeType("rc", 3, "text/plain");
		putMimeType("sh", 3, "text/plain");
		putMimeType("txt", 3, "text/plain");
		putMimeType("xml", 3, "text/plain");

		// compression
		putMimeType("jar", 6, "application/java-archive");
		putMimeType("tgz", 6, "application/x-compressed");
		putMimeType("gtar", 6, "application/x-gtar");
		putMimeType("gz", 6, "application/x-gzip");
		putMimeType("rar", 6, "application/x-rar-compressed");
		putMimeType("tar", 6, "application/x-tar");
		putMimeType("z", 6, "application/x-compress");
		putMimeType("zip", 6, "application/zip");

		// audio
		putMimeType("amr", 1, "audio/amr");
		putMimeType("awb", 1, "audio/amr-wb");
		putMimeType("imy", 1, "audio/imelody");
		putMimeType("mid", 1, "audio/midi");
		putMimeType("xmf", 1, "audio/midi");
		putMimeType("rtttl", 1, "audio/midi");
		putMimeType("m4a", 1, "audio/mp4");
		putMimeType("4a", 1, "audio/mp4a-latm");
		putMimeType("m4b", 1, "audio/mp4a-latm");
		putMimeType("m4p", 1, "audio/mp4a-latm");
		putMimeType("mpga", 1, "audio/mpeg");
		putMimeType("ogg", 1, "audio/ogg");
		putMimeType("smf", 1, "audio/sp-midi");
		putMimeType("mp2", 1, "audio/x-mpeg");
		putMimeType("mp3", 1, "audio/x-mpeg");
		putMimeType("m3u", 1, "audio/x-mpegurl");
		putMimeType("wma", 1, "audio/x-ms-wma");
		putMimeType("wmv", 1, "audio/x-ms-wmv");
		putMimeType("rmvb", 1, "audio/x-pn-realaudio");
		putMimeType("pls", 1, "audio/x-scpls");
		putMimeType("wav", 1, "audio/x-wav");

		// image
		putMimeType("bmp", 4, "image/bmp");
		putMimeType("gif", 4, "image/gif");
		putMimeType("jpeg", 4, "image/jpeg");
		putMimeType("jpg", 4, "image/jpeg");
		putMimeType("png", 4, "image/png");
		putMimeType("wbmp", 4, "image/vnd.wap.wbmp");

		// video
		putMimeType("3gp", 2, "video/3gpp");
		putMimeType("3gpp", 2, "video/3gpp");
		putMimeType("3g2", 2, "video/3gpp2");
		putMimeType("3gpp2", 2, "video/3gpp2");
		putMimeType("mp4", 2, "video/mp4");
		putMimeType("mpg4", 2, "video/mp4");
		putMimeType("mpe", 2, "video/mpeg");
		putMimeType("mpeg", 2, "video/mpeg");
		putMimeType("mpg", 2, "video/mpeg");
		putMimeType("mov", 2, "video/quicktime");
		putMimeType("m4u", 2, "video/vnd.mpegurl");
		putMimeType("m4v", 2, "video/x-m4v");
		putMimeType("asf", 2, "video/x-ms-asf");
		putMimeType("avi", 2, "video/x-msvideo");
		// HashMap.put replaces the earlier "wmv" audio entry, so "wmv" resolves to code 2; the
		// "rmvb" line below does the same to its audio entry.
		putMimeType("wmv", 2, "video/x-ms-wmv");
		putMimeType("rmvb", 2, "video/x-pn-realvideo");

	}

	/**
	 * Only the text after the last dot counts: "a.tar.gz" gives "gz", and a trailing dot gives "",
	 * which matches nothing and yields 7. A dot in a folder name also counts, so "/a.b/file" gives
	 * "b/file" and then 7. A null path throws.
	 */
	public static MimeInfo getMimeInfo(String path) {
		String type = null;
		int lastDot = path.lastIndexOf(".");
		if (lastDot >= 0) {
			type = path.substring(lastDot + 1).toLowerCase();
		}
		MimeInfo mimeInfo = (MimeInfo) mimeMap.get(type);
		if (mimeInfo == null) {
			mimeInfo = new MimeInfo(7, "*/*");
		}
		return mimeInfo;
	}

	private static void putMimeType(String type, int fileType, String mime) {
		mimeMap.put(type, new MimeInfo(fileType, mime));
	}
}
