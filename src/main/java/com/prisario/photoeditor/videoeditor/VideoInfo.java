/*
 * Holds values with no checks: the title and path stay null and the duration stays 0 until they
 * are set. The path and the millisecond duration are read by the thumbnail and cut tasks.
 */
package com.prisario.photoeditor.videoeditor;

/**
 * The video's MediaStore row: title, file path and duration in milliseconds.
 */
public class VideoInfo {

    private String title;
    private String path;
    private int duration;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
