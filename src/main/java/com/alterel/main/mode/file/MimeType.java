/*
 * Pairs an int category with a mime type string.
 */
package com.alterel.main.mode.file;

public final class MimeType {

    public int category;

    public String mimeType;

    MimeType(int category, String mimeType) {
        this.category = category;
        this.mimeType = mimeType;
    }

    public static final MimeType createDefault() {
        return new MimeType(7, "*/*");
    }

}
