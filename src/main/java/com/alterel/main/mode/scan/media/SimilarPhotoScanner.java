/*
 * Finds groups of visually similar photos. loadHashedPhotos reads every non-empty image from
 * MediaStore, hashes each one on a fixed pool of three threads, and blocks on a latch until every
 * SimilarHashTask has finished. doScan then groups the photos greedily: each photo with a nonzero
 * hash joins the first group whose founding hash differs by at most 4 bits, and otherwise it
 * founds a new group. Only groups with at least two photos are labelled and returned, and their
 * size total is reported. Cancellation is checked while reading rows and while grouping, and it
 * yields null.
 */
package com.alterel.main.mode.scan.media;

import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.Throttle;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class SimilarPhotoScanner extends BaseScanTask {
    /**
     * All hash tasks share this throttle and read it from their own threads. Progress is reported
     * only when isIntervalPassed returns true.
     */
    Throttle throttle = new Throttle(1000L);

    private List loadHashedPhotos() {
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{"_data", "title", "_size", "bucket_display_name"};
        String selection = "media_type=1 and _size>0";
        Cursor cursor = null;
        List arrayList = null;
        try {
            // Each item's alias is this string followed by the photo's album name.
            String fromPrefix = this.appContext.getString(R.string.bigfile_item_from);
            cursor = this.appContext.getContentResolver().query(contentUri, projection, selection, null, null);
            // A null cursor fails here and lands in the catch with arrayList still null, so the
            // method returns null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Cancelling here returns null rather than a partial list; the finally block still
                // closes the cursor.
                if (isCancelled()) {
                    return null;
                }
                String path = cursor.getString(0);
                if (FileUtil.exists(path)) {
                    AppInfo item = AppInfoHelper.createImageItem();
                    item.setPath(path);
                    item.setLabel(cursor.getString(1));
                    item.setUsageTime(cursor.getLong(2));
                    item.setAlias(fromPrefix + cursor.getString(3));
                    arrayList.add(item);
                }
            }
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        // A failure after the list was allocated leaves the rows read so far in it, and those rows
        // are still hashed.
        if (arrayList == null) {
            return null;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ExecutorService executor = Executors.newFixedThreadPool(3);
        // The latch holds one count per photo and each task counts down once. With an empty list,
        // await returns at once.
        CountDownLatch countDownLatch = new CountDownLatch(arrayList.size());
        AtomicInteger counter = new AtomicInteger(0);
        int size = arrayList.size();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Tasks write their hash into the same AppInfo objects that arrayList holds, so the
            // list comes back with its hashes filled in.
            executor.execute(new SimilarHashTask(this, counter, (AppInfo) it.next(), size, countDownLatch));
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The pool's threads end once the queued tasks are done.
        executor.shutdown();
        Log.e("SimplePhoto", "time:" + (SystemClock.elapsedRealtime() - elapsedRealtime));
        return arrayList;
    }

    @Override
    public final int getType() {
        return 15;
    }

    @Override
    public final List doScan() {
        List photos = loadHashedPhotos();
        if (LogUtil.DEBUG) {
            Log.i("SimilarPhotoScanner", "AllPhotos:" + CollectionUtils.size(photos));
        }
        if (isCancelled()) {
            return null;
        }
        if (CollectionUtils.size(photos) == 0) {
            return null;
        }
        List groups = new ArrayList();
        Iterator it = photos.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = (AppInfo) it.next();
            if (!isCancelled()) {
                if (appInfo.getInstallTime() != 0) {
                    // The value holds the image hash; fewer than 5 differing bits counts as similar.
                    boolean found = false;
                    Iterator groupIterator = groups.iterator();
                    while (groupIterator.hasNext()) {
                        AppInfoGroup appInfoGroup = (AppInfoGroup) groupIterator.next();
                        if (HammingUtil.hammingDistance(appInfo.getInstallTime(), appInfoGroup.getInstallTime()) < 5) {
                            appInfoGroup.addItem(appInfo);
                            // A group already holds its founding photo, so this is true for each
                            // photo that joins. Every member except the founder is therefore
                            // pre-selected.
                            appInfo.setSelected(appInfoGroup.getItemCount() > 1);
                            found = true;
                            break;
                        }
                    }
                    // A photo that joined a set starts no set of its own.
                    if (!found) {
                        AppInfoGroup appInfoGroup2 = new AppInfoGroup();
                        appInfoGroup2.setExpanded(true);
                        appInfoGroup2.addItem(appInfo);
                        // The group's hash is set only here, from its founding photo, and it is
                        // not updated as members join. Each photo is therefore compared with the
                        // founders, not with other members.
                        appInfoGroup2.setInstallTime(appInfo.getInstallTime());
                        groups.add(appInfoGroup2);
                    }
                }
            } else {
                return null;
            }
        }
        if (LogUtil.DEBUG) {
            Log.i("SimilarPhotoScanner", "temp:" + CollectionUtils.size(groups));
        }
        String setName = this.appContext.getString(R.string.similar_set);
        List result = new ArrayList();
        int i = 1;
        Iterator groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            AppInfoGroup group = (AppInfoGroup) groupIterator.next();
            // Single-photo groups are dropped. For example, groups of sizes 3, 1 and 2 become the
            // set name followed by 1 and the set name followed by 2.
            if (group.getItemCount() > 1) {
                group.setLabel(setName + i);
                i++;
                result.add(group);
            }
        }
        // Reports the total that AppInfoHelper.sumSize computes over the kept groups, with
        // progress at 100.
        reportProgress(AppInfoHelper.sumSize(result, true), 100);
        if (LogUtil.DEBUG) {
            Log.i("SimilarPhotoScanner", "result:" + CollectionUtils.size(result));
        }
        return result;
    }

    @Override
    public final void submitResult(List list) {
        ((BaseScanner) getHandler()).enableToast();
        super.submitResult(list);
    }
}
