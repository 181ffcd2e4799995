/*
 * Finds files over 10 MB through the MediaStore files table, newest first, and sorts those still
 * on disk into video, audio, image and other groups. A filter from AppPrefs drops whole
 * categories. For the other group, it can also drop .apk files and the suffixes in
 * BigFileScanner.EXTENSIONS. Empty groups are left out, so the result holds zero to four groups in
 * the fixed order video, audio, image, other. As in the audio scan, usage time holds the byte size
 * and install time the modification time in milliseconds.
 */
package com.alterel.main.mode.scan.largefile;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.bigfile.BigFileScanner;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.model.ScanOptions;
import com.alterel.main.util.AppPrefs;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;
import com.lb.library.LogUtil;
import com.lb.library.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class LargeFileScanTask extends BaseScanTask {
    /**
     * Only the path is lowercased, so the suffix entries must already be lowercase to match. If
     * the list held ".pdf", "Report.PDF" would match, but an entry ".PDF" would match nothing.
     */
    private static boolean hasSkippedSuffix(String path) {
        String lowerPath = path.toLowerCase();
        String[] suffixes = BigFileScanner.EXTENSIONS;
        for(String suffix : suffixes) {
            if(lowerPath.endsWith(suffix)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final List doScan() {
        ArrayList groups = new ArrayList(4);
        AppInfoGroup videoGroup = new AppInfoGroup();
        videoGroup.setLabel(this.appContext.getResources().getString(R.string.video));
        videoGroup.setSelected(false);
        AppInfoGroup audioGroup = new AppInfoGroup();
        audioGroup.setLabel(this.appContext.getResources().getString(R.string.audio));
        audioGroup.setSelected(false);
        AppInfoGroup imageGroup = new AppInfoGroup();
        imageGroup.setLabel(this.appContext.getResources().getString(R.string.image));
        imageGroup.setSelected(false);
        imageGroup.setLoading(false);
        AppInfoGroup otherGroup = new AppInfoGroup();
        otherGroup.setLabel(this.appContext.getResources().getString(R.string.other));
        otherGroup.setSelected(false);
        // Prefix placed before the parent folder path in the aliases of image and other items.
        String fromLabel = this.appContext.getString(R.string.bigfile_item_from);
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // Indexes read below: 0 path, 1 media type, 2 title, 3 size, 4 modified time, 5 duration.
        String[] projection = new String[]{"_data", "media_type", "title", "_size", "date_modified", "duration", "artist"};
        // Each set flag hides one category: video, audio and image their media types, installPkg
        // .apk files, and document the suffixes from hasSkippedSuffix.
        ScanOptions filter = AppPrefs.getInstance().getBigfileFilterType();
        Cursor cursor = null;
        long totalSize = 0;
        try {
            // Only files larger than 10 MB
            cursor = this.appContext.getContentResolver().query(contentUri, projection, "_size>10485760", null, "date_modified desc");
            // Rows arrive newest first and are appended in that order, so each group stays newest
            // first. The limit 10485760 is 10 × 1024 × 1024 bytes.
            while(cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Missing files are skipped before any work and do not count toward the total.
                if(!FileUtil.exists(path)) {
                    continue;
                }

                AppInfo item = new AppInfo();
                item.setPath(path);
                item.setLabel(cursor.getString(2));
                item.setUsageTime(cursor.getLong(3));
                item.setSelected(false);
                item.setInstallTime(cursor.getLong(4));
                // Values this small are in seconds; convert them to milliseconds
                if(item.getInstallTime() < 9000000000L) {
                    item.setInstallTime(item.getInstallTime() * 1000);
                }

                // The media type picks the group. Any value other than video, audio or image goes
                // to the other group, subject to its own filters.
                int mediaType = cursor.getInt(1);
                if(mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    if(!filter.video) {
                        item.setAlias(TimeUtils.formatDuration(cursor.getInt(5)));
                        item.setType(mediaType);
                        videoGroup.addItem(item);
                    }
                }
                else if(mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                    if(!filter.audio) {
                        long duration = cursor.getInt(5);
                        item.setAlias(TimeUtils.formatDuration(duration));
                        item.setType(mediaType);
                        audioGroup.addItem(item);
                    }
                }
                else if(mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    if(!filter.image) {
                        // Images show where they live: the "from" label followed by the parent
                        // folder path.
                        item.setAlias(fromLabel + FileUtil.getParentPath(path));
                        item.setType(mediaType);
                        imageGroup.addItem(item);
                    }
                }
                else if(!(filter.installPkg && path.toLowerCase().endsWith(".apk"))
                        && !(filter.document && LargeFileScanTask.hasSkippedSuffix(path))) {
                    item.setAlias(fromLabel + FileUtil.getParentPath(path));
                    item.setType(10089);
                    otherGroup.addItem(item);
                }

                // Every existing file counts towards the total, filtered or not
                totalSize += item.getUsageTime();
            }
        }
        catch(Exception e) {
            // On failure, the groups filled so far are still returned, unlike the audio scan,
            // which discards its list.
            if(LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
        finally {
            IoUtil.closeQuietly(cursor);
        }

        // Only groups that received at least one item are returned.
        if(videoGroup.getItemCount() > 0) {
            groups.add(videoGroup);
        }

        if(audioGroup.getItemCount() > 0) {
            groups.add(audioGroup);
        }

        if(imageGroup.getItemCount() > 0) {
            groups.add(imageGroup);
        }

        if(otherGroup.getItemCount() > 0) {
            groups.add(otherGroup);
        }

        // The total includes files hidden by the filter, since every existing file was summed.
        this.reportProgress(totalSize, 100);
        return groups;
    }

    @Override
    public final int getType() {
        return 14;
    }

    @Override
    public final void submitResult(List results) {
        ((BaseScanner)this.getHandler()).enableToast();
        super.submitResult(results);
    }
}
