/*
 * Completion callback for FileScanner's TaskManager job. Once the task reports its succeeded and
 * failed entries, it builds a ScanResult of the scanner's type and passes it to the scanner's
 * notifyResult.
 */
package com.alterel.main.mode.cleaner;

import android.util.Log;

import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.prisario.file.task.TaskListener;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;

import java.util.List;

final class DeleteCallback extends TaskListener {
    final FileScanner owner;
    final List list;

    DeleteCallback(FileScanner fileScanner, List list) {
        this.owner = fileScanner;
        this.list = list;
    }

    @Override
    public final void onFinished(List succeeded, List failed) {
        if (LogUtil.DEBUG) {
            Log.e("BaseScanner", "delete succeed:" + succeeded.size() + " faileds:" + failed.size());
        }
        // The reported items come from filterByPaths over the original AppInfo list and the
        // succeeded entries, not from the task entries themselves.
        List filterByPaths = AppInfoHelper.filterByPaths(this.list, succeeded);
        if (LogUtil.DEBUG) {
            Log.e("BaseScanner", "delete succeedAppInfos:" + filterByPaths.size());
        }
        ScanResult scanResult = new ScanResult(this.owner.getType());
        scanResult.addItems(filterByPaths);
        // Number of failed entries; a value of 0 makes notifyResult report success.
        scanResult.setCount(CollectionUtils.size(failed));
        scanResult.setTotalSize(AppInfoHelper.sumSize(scanResult.getItems(), true));
        if (LogUtil.DEBUG) {
            Log.e("BaseScanner", "delete result:" + this.owner.getType());
        }
        this.owner.notifyResult(scanResult);
    }
}
