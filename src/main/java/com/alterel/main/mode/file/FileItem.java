/*
 * Describes one listed file with its size, mime type, category and selection flag; equality
 * depends on the file alone.
 */
package com.alterel.main.mode.file;

import java.io.File;

public final class FileItem {

    public File file;

    public long size;

    public MimeType mime;

    public int category;

    public boolean selected;

    /**
     * Two items for the same path are equal whatever their other fields, which editList's contains
     * and remove rely on.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FileItem other = (FileItem) obj;
        if (file == null) {
            if (other.file != null)
                return false;
        } else if (!file.equals(other.file))
            return false;
        return true;
    }

    @Override
    public final String toString() {
        return "FileItem [file=" + file.getAbsolutePath() + "]";
    }

}
