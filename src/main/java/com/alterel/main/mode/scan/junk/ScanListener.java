package com.alterel.main.mode.scan.junk;

import java.io.File;

/**
 * Callbacks run on the scanning thread; type codes are 9 thumbnails, 10 empty folders, 11 logs.
 */
public interface ScanListener
{

    public abstract void onProgress(float f, String s);

    public abstract void onFileFound(int i, File file, long l);
}
