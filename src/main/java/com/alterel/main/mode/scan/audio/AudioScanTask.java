/*
 * Queries the MediaStore files table for audio entries with a positive size and turns each one
 * whose path still exists on disk into an AppInfo item. The AppInfo fields carry other data here:
 * usage time holds the byte size, install time the modification time in milliseconds, and alias
 * the formatted duration and artist. After the query, the summed size is reported once at progress
 * 100. Submitting results first enables the handler's toast.
 */
package com.alterel.main.mode.scan.audio;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.model.AppInfo;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;
import com.lb.library.LogUtil;
import com.lb.library.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class AudioScanTask extends BaseScanTask {
    @Override
    public final List doScan() {
        List result;
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = null;
        // The column order fixes the indexes read below: 0 path, 1 title, 2 size, 3 modified time,
        // 4 duration, 5 artist.
        String[] projection = new String[]{"_data", "title", "_size", "date_modified", "duration", "artist"};
        long totalSize = 0;
        try {
            // media_type=2 is the audio type in MediaStore.Files, and zero-size rows are filtered
            // out by the query itself. If the cursor is null, getCount throws and the catch
            // returns an empty list.
            cursor = this.appContext.getContentResolver().query(contentUri, projection, "media_type=2 and _size>0", null, null);
            result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Index rows can outlive their files, so each path is checked before it is listed
                // or counted.
                if(FileUtil.exists(path)) {
                    AppInfo item = new AppInfo();
                    item.setSelected(false);
                    item.setType(2);
                    item.setPath(path);
                    item.setLabel(cursor.getString(1));
                    // Usage time carries the size in bytes, which is also the value summed into
                    // totalSize.
                    item.setUsageTime(cursor.getLong(2));
                    item.setInstallTime(cursor.getLong(3));
                    // Values this small are in seconds; convert them to milliseconds
                    if(item.getInstallTime() < 9000000000L) {
                        item.setInstallTime(item.getInstallTime() * 1000);
                    }

                    // The alias joins the formatted duration and the artist with a single bar.
                    item.setAlias(TimeUtils.formatDuration(cursor.getInt(4)) + "|" + cursor.getString(5));
                    result.add(item);
                    totalSize += item.getUsageTime();
                }
            }
        }
        catch(Exception e) {
            // On any failure the partial list is dropped and an empty one returned. totalSize
            // keeps whatever was summed before the failure.
            result = new ArrayList(1);
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        finally {
            // Runs on both paths, including when the query produced no cursor.
            IoUtil.closeQuietly(cursor);
        }

        this.reportProgress(totalSize, 100);
        return result;
    }

    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public final void submitResult(List results) {
        ((BaseScanner)this.getHandler()).enableToast();
        super.submitResult(results);
    }
}
