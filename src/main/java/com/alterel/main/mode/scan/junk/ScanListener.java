/*
 * Callback for FileScanner: progress as a 0 to 1 fraction with the current folder path, and each
 * find with a type code and size in bytes.
 */
package com.alterel.main.mode.scan.junk;

import java.io.File;

public interface ScanListener
{

    void onProgress(float progress, String path);

    void onFileFound(int type, File file, long size);
}
