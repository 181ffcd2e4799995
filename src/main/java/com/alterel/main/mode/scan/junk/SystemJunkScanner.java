/*
 * Runs FileScanner over storage and sorts its finds into three unselected groups: thumbnail
 * folders (code 9) into a careful group, empty folders (10) into an other group and log files and
 * folders (11) into a log group. As the listener it turns FileScanner's progress into throttled
 * reports of the groups' combined size. doScan blocks while the walk runs, then passes the group
 * list through ZeroSizeFilter; stop cancels both the base task and the walk.
 */
package com.alterel.main.mode.scan.junk;

import android.util.Log;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.mode.cleaner.FileCleaner;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.util.Throttle;
import com.lb.library.CollectionUtils;
import com.lb.library.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SystemJunkScanner extends BaseScanTask
    implements ScanListener
{
    private FileScanner fileScanner;
    private final AppInfoGroup cautionItem;
    private final AppInfoGroup otherItem;
    private final AppInfoGroup logItem;
    private Throttle throttle;

    /**
     * Reads resources through appContext while constructing, so appContext must already be
     * available here.
     */
    public SystemJunkScanner()
    {
        fileScanner = new FileScanner();
        fileScanner.setListener(this);
        // Progress goes out at most once per 500 ms interval as Throttle measures it, except the
        // final value 1.0, which always passes.
        throttle =  new Throttle(500L);
        cautionItem = new AppInfoGroup();
        cautionItem.setLabel(appContext.getResources().getString(R.string.clean_system_item_0));
        cautionItem.setAlias(appContext.getResources().getString(R.string.clean_careful));
        cautionItem.setSelected(false);
        cautionItem.setType(1);
        otherItem = new AppInfoGroup();
        otherItem.setLabel(appContext.getResources().getString(R.string.clean_system_item_1));
        otherItem.setSelected(false);
        otherItem.setType(10088);
        logItem = new AppInfoGroup();
        logItem.setLabel(appContext.getResources().getString(R.string.clean_system_item_2));
        logItem.setSelected(false);
        logItem.setType(10087);
        setHandler(new FileCleaner());
    }

    @Override
    public final void onProgress(float progress, String path)
    {
        if(progress == 1.0F || throttle.isIntervalPassed())
        {
            // Example: progress 0.37 gives 37; the size passed is the running total of all three
            // groups.
            int percent = (int)(progress * 100F);
            reportProgress(cautionItem.getSize() + otherItem.getSize() + logItem.getSize(), percent, path);
        }
    }

    @Override
    public final void onFileFound(int type, File file, long size)
    {
        AppInfo appinfo = new AppInfo();
        appinfo.setPath(file.getAbsolutePath());
        appinfo.setLabel(file.getName());
        appinfo.setAlias(file.getParent());
        appinfo.setUsageTime(size);
        // Codes other than 9, 10 and 11 build an item that is added to no group.
        if(type==9)
        {
            cautionItem.addItem(appinfo);
        } else if(type==10)
        {
            otherItem.addItem(appinfo);
        } else if(type==11)
        {
            logItem.addItem(appinfo);
        }
    }

    @Override
    public final List doScan()
    {
        if(LogUtil.DEBUG)
        {
            Log.i("SystemJunkScanner", "begin");
        }
        List arraylist = new ArrayList(3);
        arraylist.add(cautionItem);
        arraylist.add(otherItem);
        arraylist.add(logItem);
        // Runs synchronously, so after this call the groups hold every find made before completion
        // or cancellation.
        fileScanner.startScan(appContext);
        if(LogUtil.DEBUG)
        {
            Log.i("SystemJunkScanner", arraylist.toString());
        }
        // ZeroSizeFilter accepts groups with no items, and CollectionUtils.filter applies that
        // test to the three groups.
        CollectionUtils.filter(arraylist, new ZeroSizeFilter(this));
        return arraylist;
    }

    @Override
    public final void stop()
    {
        super.stop();
        // Cancelling the FileScanner makes its walk return at the next check, which lets a blocked
        // doScan finish.
        fileScanner.cancel();
    }

    @Override
    public final int getType()
    {
        return 3;
    }
}
