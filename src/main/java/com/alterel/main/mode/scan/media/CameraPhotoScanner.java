/*
 * Collects existing image files from the camera and screenshot albums that are larger than 1 MiB,
 * and groups them into one expanded group per album. The MediaStore query does the filtering and
 * the sorting. Each row whose file still exists on disk becomes an image item, and its byte size
 * is kept in the item's usage-time field. The summed size is reported through reportProgress at
 * 100 once the cursor is done, and the constructor hands removal of chosen items to a
 * MediaCleaner.
 */
package com.alterel.main.mode.scan.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alterel.main.mode.cleaner.MediaCleaner;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;
import com.lb.library.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public final class CameraPhotoScanner extends BaseScanTask {
    public CameraPhotoScanner() {
        setHandler(new MediaCleaner());
    }

    @Override
    public final List doScan() {
        List arrayList = new ArrayList();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{"_data", "title", "_size", "bucket_display_name"};
        // LOWER(bucket_display_name) lets album names such as Camera or SCREENSHOTS match. 1048576
        // is 1024 × 1024 bytes, and the test is strict, so a 1,048,577-byte photo is listed and a
        // 1,048,576-byte one is not.
        String selection = "media_type=1 and LOWER(bucket_display_name) in ('camera', 'screenshots') and _size>1048576";
        Cursor cursor = null;
        long totalSize = 0;
        try {
            cursor = this.appContext.getContentResolver().query(contentUri, projection, selection, null, " bucket_display_name asc, date_added desc");
            // This placeholder group is never added to the result. It only gives the first label
            // comparison below something to compare against.
            AppInfoGroup appInfoGroup = new AppInfoGroup();
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (FileUtil.exists(path)) {
                    String bucketName = cursor.getString(3);
                    // Rows are sorted by bucket, so a new bucket name starts a new group.
                    if (!ObjectUtils.equalsSafe(bucketName, appInfoGroup.getLabel())) {
                        appInfoGroup = new AppInfoGroup();
                        appInfoGroup.setExpanded(true);
                        appInfoGroup.setLabel(bucketName);
                        arrayList.add(appInfoGroup);
                    }
                    AppInfo item = AppInfoHelper.createImageItem();
                    item.setPath(path);
                    item.setLabel(cursor.getString(1));
                    item.setUsageTime(cursor.getLong(2));
                    appInfoGroup.addItem(item);
                    // Only items that were added count here, so rows whose file is gone add
                    // nothing to the total.
                    totalSize += item.getUsageTime();
                }
            }
        } catch (Exception e) {
            // Any failure here, including a null cursor from the query, throws away the groups
            // built so far, and the caller gets an empty list instead of an exception.
            arrayList = new ArrayList(1);
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        reportProgress(totalSize, 100);
        return arrayList;
    }

    @Override
    public final int getType() {
        return 12;
    }
}
