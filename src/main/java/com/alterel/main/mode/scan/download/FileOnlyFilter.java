/*
 * Accepts only regular files, keeping directories out of DownloadScanner's listFiles result; it
 * holds the scanner that created it.
 */
package com.alterel.main.mode.scan.download;

import java.io.File;
import java.io.FileFilter;

final class FileOnlyFilter
    implements FileFilter
{

    final DownloadScanner scanner;

    FileOnlyFilter(DownloadScanner downloadscanner)
    {
        scanner = downloadscanner;
    }

    @Override
    public final boolean accept(File file)
    {
        return file.isFile();
    }
}
