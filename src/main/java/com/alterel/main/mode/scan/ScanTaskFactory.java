/*
 * Turns an integer type code into a new scan task. Each listed code builds one task class, and
 * every case except 1 calls a constructor. Codes 4, 9, 10 and 11, negative codes and codes above
 * 21 match no case and give null. Callers must therefore check the result before starting it or
 * adding it to a CompositeScanTask.
 */
package com.alterel.main.mode.scan;

import com.alterel.main.mode.scan.apk.ApkScanner;
import com.alterel.main.mode.scan.app.AppUsageScanner;
import com.alterel.main.mode.scan.app.UnusedAppScanner;
import com.alterel.main.mode.scan.app.UserAppScanner;
import com.alterel.main.mode.scan.audio.AudioScanner;
import com.alterel.main.mode.scan.bigfile.BigFileScanner;
import com.alterel.main.mode.scan.document.DocumentScanner;
import com.alterel.main.mode.scan.download.DownloadScanner;
import com.alterel.main.mode.scan.general.DefaultScanTask;
import com.alterel.main.mode.scan.general.PrimaryScanTask;
import com.alterel.main.mode.scan.image.ImageScanner;
import com.alterel.main.mode.scan.junk.SystemJunkScanner;
import com.alterel.main.mode.scan.music.MusicScanner;
import com.alterel.main.mode.scan.process.ProcessScanTask;
import com.alterel.main.mode.scan.residual.ResidualFileScanner;
import com.alterel.main.mode.scan.residual.ResidualFolderScanner;
import com.alterel.main.mode.scan.residual.ResidualScanner;
import com.alterel.main.mode.scan.video.VideoScanner;

public final class ScanTaskFactory {

    public static ScanTask create(int taskType) {
        // Stays null when no case matches.
        ScanTask result = null;
        switch (taskType) {
            case 0:
                result = new DefaultScanTask();
                break;
            case 1:
                // Process scanning is the only case built through a static create method instead
                // of a constructor.
                result = ProcessScanTask.create();
                break;
            case 2:
                result = new ApkScanner();
                break;
            case 3:
                result = new SystemJunkScanner();
                break;
            case 5:
                result = new MusicScanner();
                break;
            case 6:
                result = new AudioScanner();
                break;
            case 7:
                result = new BigFileScanner();
                break;
            case 8:
                result = new DownloadScanner();
                break;
            case 12:
                result = new ResidualScanner();
                break;
            case 13:
                result = new ResidualFolderScanner();
                break;
            case 14:
                result = new DocumentScanner();
                break;
            case 15:
                result = new ResidualFileScanner();
                break;
            // CompositeScanTask.findPrimaryTask looks up this same code to find the task built
            // here.
            case 16:
                result = new PrimaryScanTask();
                break;
            case 17:
                result = new ImageScanner();
                break;
            case 18:
                result = new AppUsageScanner();
                break;
            case 19:
                result = new UserAppScanner();
                break;
            case 20:
                result = new VideoScanner();
                break;
            case 21:
                result = new UnusedAppScanner();
                break;
            // Unlisted codes fall through with the null result.
            default:
                break;
        }
        return result;
    }

}
