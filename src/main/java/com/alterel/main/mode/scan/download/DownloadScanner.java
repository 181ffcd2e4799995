/*
 * Lists downloaded files from two sources: regular files directly inside each storage root's
 * "Download" folder, and successful DownloadManager entries whose local file still exists. Folder
 * entries are collected first, then DownloadManager entries not already contained are appended,
 * and the combined list is sorted by label ignoring case. Each item is a document item whose usage
 * time holds the size in bytes, install time the last-modified time and alias a formatted date.
 */
package com.alterel.main.mode.scan.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.mode.scan.BaseScanTask;
import com.alterel.main.mode.scan.junk.FileScanner;
import com.lb.library.ArrayUtils;
import com.lb.library.DateUtils;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DownloadScanner extends BaseScanTask
{

    /**
     * Reads successful downloads and keeps those whose local file exists; any exception ends the
     * loop but keeps items already added, so a partial list can be returned.
     */
    private List queryDownloads()
    {
    	Cursor cursor = null;
    	List arraylist=new ArrayList();
    	
		try {
	        DownloadManager downloadManager = (DownloadManager)appContext.getSystemService(Context.DOWNLOAD_SERVICE);
	        DownloadManager.Query query = (new DownloadManager.Query()).setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
	        cursor = downloadManager.query(query);
	        while(cursor.moveToNext()) 
	        {
	            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
	            // COLUMN_LOCAL_URI holds a file URI, so its path part is the file system path; a
	            // missing value throws and ends the loop through the catch.
	            String path = Uri.parse(localUri).getPath();
	            File file = new File(path);
	            if(file.exists())
	            {
	                AppInfo appinfo = AppInfoHelper.createDocumentItem();
	                appinfo.setLabel(file.getName());
	                appinfo.setPath(path);
	                appinfo.setUsageTime(file.length());
	                appinfo.setInstallTime(file.lastModified());
	                appinfo.setAlias(DateUtils.formatDate(appinfo.getInstallTime()));
	                arraylist.add(appinfo);
	            }
	        }
        }
		catch (Exception e)
		{
			if(LogUtil.DEBUG){
				e.printStackTrace();
			}			
        }
		finally
		{			
			IoUtil.closeQuietly(cursor);
		}
        return arraylist;
    }

    @Override
    public final List doScan()
    {
        List arraylist = new ArrayList();
        Iterator iterator;
        List list=null;
        list=FileUtil.getStoragePaths(appContext);
        for(iterator = list.iterator(); iterator.hasNext();)
        {
            String root = (String)iterator.next();
            // Cancellation is checked once per storage root, before its folder is read; the
            // DownloadManager merge below still runs after a break.
            if(isCancelled())
            {
                break;
            }
            File file = new File(root, "Download/");
            if(file.exists() && file.isDirectory())
            {
                // The filter excludes subfolders, so only top-level files are listed, and
                // computeSize on a plain file returns just its length.
                File files[]  = file.listFiles(new FileOnlyFilter(this));
                if(ArrayUtils.getLength(files) != 0)
                {
                    File entries[] = files;
                    int j = entries.length;
                    for(int k = 0; k < j; k++)
                    {
                        File entry = entries[k];
                        AppInfo appinfo = AppInfoHelper.createDocumentItem();
                        appinfo.setLabel(entry.getName());
                        appinfo.setPath(entry.getAbsolutePath());
                        appinfo.setUsageTime(FileScanner.computeSize(entry));
                        appinfo.setAlias(DateUtils.formatDate(entry.lastModified()));
                        appinfo.setInstallTime(entry.lastModified());
                        arraylist.add(appinfo);
                    }

                }
            }
        }

        for(iterator = queryDownloads().iterator(); iterator.hasNext();)
        {
            AppInfo download = (AppInfo)iterator.next();
            // Duplicates are judged by AppInfo's equals; a download already found by the folder
            // scan is skipped when that matches.
            if(!arraylist.contains(download))
            {
                arraylist.add(download);
            }
        }
        // Sorting after the merge interleaves both sources by name, so "b.pdf" from the folder
        // follows "A.apk" from DownloadManager.
        Collections.sort(arraylist, new NameComparator(this));
        return arraylist;
    }

    /**
     * The cast requires the handler to be a BaseScanner; its toast is enabled before the base
     * class submits the list.
     */
    @Override
    public final void submitResult(List list)
    {
        ((BaseScanner)getHandler()).enableToast();
        super.submitResult(list);
    }

    @Override
    public final int getType()
    {
        return 8;
    }
}
