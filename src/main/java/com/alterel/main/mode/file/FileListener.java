/*
 * Callback that receives the browser's live device and SD card lists after each finished load.
 */
package com.alterel.main.mode.file;

import java.util.List;

public interface FileListener {
    void onFilesChanged(List deviceFiles, List sdcardFiles);
}
