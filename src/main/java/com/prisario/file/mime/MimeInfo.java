/*
 * Pairs a MimeTypes category code with its MIME type string.
 */
package com.prisario.file.mime;

public final class MimeInfo {
	public int type;
	public String mimeType;

	MimeInfo(int type, String mimeType) {
		this.type = type;
		this.mimeType = mimeType;
	}
}
