/*
 * Lists video files from the external MediaStore files table in one query. For each row whose file
 * still exists on disk, it builds an unselected AppInfo of item type 3, with size as usage time,
 * modification time as install time and formatted duration as alias. The summed size is reported
 * with progress 100 after the cursor is closed. submitResult turns on the handler's toast before
 * passing results on.
 */
package com.alterel.main.mode.scan.video;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.BaseScanTask;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;
import com.lb.library.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class VideoScanTask extends BaseScanTask {

    @Override
    public final List doScan() {
        List result;
        long totalMemory = 0;
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[] { MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DURATION};
        Cursor cursor = null;
        try {
            // media_type=3 is MediaStore's video type, and rows with zero size are left out.
            cursor = appContext.getContentResolver().query(uri, projection, "media_type=3 and _size>0", null,
                    null);
            result = new ArrayList(cursor.getCount());
            for (; cursor.moveToNext();) {
                // Column indexes follow the projection order: 0 path, 1 title, 2 size, 3 date
                // modified, 4 duration.
                String path = cursor.getString(0);
                if (FileUtil.exists(path)) {
                    AppInfo info = new AppInfo();
                    info.setSelected(false);
                    info.setType(3);
                    info.setPath(path);
                    info.setLabel(cursor.getString(1));
                    info.setUsageTime(cursor.getLong(2));
                    info.setInstallTime(cursor.getLong(3));
                    // date_modified 以秒为单位时转为毫秒
                    if(info.getInstallTime() < 9000000000L){
                        info.setInstallTime(info.getInstallTime() * 1000);
                    }
                    info.setAlias(TimeUtils.formatDuration(cursor.getLong(4)));
                    result.add(info);
                    totalMemory += info.getUsageTime();
                }
            }
        }catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
            result = new ArrayList<>(1);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        reportProgress(totalMemory, 100);
        return result;
    }

    @Override
    public final void submitResult(List res) {
        ((BaseScanner)getHandler()).enableToast();
        super.submitResult(res);
    }

    @Override
    public final int getType() {
        return 6;
    }

}
