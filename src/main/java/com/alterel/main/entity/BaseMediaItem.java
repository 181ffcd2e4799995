package com.alterel.main.entity;

/**
 * A file as the favorites, share and details code see it: name, path, size, type code and
 * modified time. MediaItem adds the media-store columns.
 */
public class BaseMediaItem implements Cloneable {

    /**
     * Object.clone copies these fields; all are primitives or immutable Strings, so a copy shares
     * no mutable state.
     */
    private String name;
    private String title;
    private String path;
    private long size;
    private int type;
    /**
     * Stays 0 until set.
     */
    private long modifiedTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
