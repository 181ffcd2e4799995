/*
 * Walks every storage root for junk and reports each find to a ScanListener as a type code with a
 * size: 11 for log files and folders whose lowercase name ends in "log", 9 for ".thumbnails"
 * folders and 10 for folders with no entries. startScan first collects the top-level entries of
 * all roots, then handles them in order, recursing through scanDirectory and updating the shared
 * progress fraction after each entry. A CancelFlag stops the walk at the next check, and the three
 * boolean switches gate each category. The walk runs on the calling thread and returns only when
 * done or cancelled.
 */
package com.alterel.main.mode.scan.junk;

import android.content.Context;
import android.util.Log;

import com.lb.library.ArrayUtils;
import com.lb.library.CancelFlag;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class FileScanner
{
    /**
     * May be null; every report checks it first.
     */
    private ScanListener listener;
    /**
     * Fraction of top-level entries finished, from 0 to 1; scanDirectory passes the current value
     * for every folder it enters.
     */
    private float progress;
    private CancelFlag cancelSignal;
    private boolean logEnabled;
    private boolean thumbnailEnabled;
    private boolean emptyFolderEnabled;

    public FileScanner()
    {
        cancelSignal = new CancelFlag();
        logEnabled = true;
        thumbnailEnabled = true;
        emptyFolderEnabled = true;
    }

    /**
     * Sums file lengths under a file or folder breadth-first with a queue instead of recursion; a
     * plain file returns its own length and a folder that cannot be listed adds nothing. Example:
     * a folder with a 100-byte file and a subfolder holding a 50-byte file yields 150.
     */
    public static long computeSize(File file)
    {
        List dirs = new LinkedList();
        dirs.add(file);
        long total = 0l;
        while(!dirs.isEmpty())
        {
            File temp = (File)dirs.remove(0);
            if(temp.isDirectory())
            {
                File files[] = temp.listFiles();
                if(files != null)
                {
                    File tempFile[] = files;
                    int j = tempFile.length;
                    for(int i= 0;i < j;i++)
                    {
                        File entries[] = tempFile;
                        dirs.add(entries[i]);
                    }

                }
            } else
            {
                total+=temp.length();
            }
        }
        return total;
    }

    /**
     * Expects a lowercased name; any name ending in "log" matches, such as "app.log" or "catalog",
     * and "log.txt" covers names like "crash_log.txt".
     */
    private static boolean isLogFile(String name)
    {
    	if (name.endsWith("log") || name.endsWith("log.txt")) 
    		return true;
        return false;
    }

    /**
     * Reports one file as type 11 with its length only when log scanning is on, the scan is not
     * cancelled and the name matches.
     */
    private void reportLogFile(File file)
    {
        if(!logEnabled) return;
        if(cancelSignal.isCancelled()) return;
        String name = file.getName().toLowerCase();
        if(!isLogFile(name)) return;
        if(listener != null)
        {
            listener.onFileFound(11, file, file.length());
        }
    }

    /**
     * The listener checks are part of each condition, so with no listener a "log" or ".thumbnails"
     * folder is descended into instead of being reported whole.
     */
    private void scanDirectory(File file)
    {
        if(cancelSignal.isCancelled()) return;
        if(listener != null)
        {
            listener.onProgress(progress, file.getAbsolutePath());
        }
        String name = file.getName().toLowerCase();
        // A matching folder is reported whole with its recursive size and not descended, so its
        // files are not reported again one by one.
        if(logEnabled && name.endsWith("log") && listener != null)
        {
            listener.onFileFound(11, file, computeSize(file));
            return;
        }
        if(thumbnailEnabled && name.endsWith(".thumbnails") && listener != null)
        {
            listener.onFileFound(9, file, computeSize(file));
            return;
        }
        File[] files = file.listFiles();
        if(ArrayUtils.getLength(files) != 0)
        {
            File entries[] = files;
            int j = entries.length;
            for(int i=0;i < j;i++)
            {
                File entry = entries[i];
                if(entry.isDirectory())
                {
                    scanDirectory(entry);
                } else
                {
                    reportLogFile(entry);
                }
            }

        } else
        {
            // With no entries the folder itself is reported as type 10, sized by File.length for
            // the directory.
            if(emptyFolderEnabled && listener != null)
            {
                listener.onFileFound(10, file, file.length());
            }
        }
    }

    public final void cancel()
    {
        cancelSignal.cancel();
    }

    /**
     * Blocks until every top-level entry is handled or the flag is set; a root that is not a
     * directory is handled as a single file.
     */
    public final void startScan(Context context)
    {
        if(LogUtil.DEBUG)
        {
            Log.i("FileScanner", "startScan: start");
        }
        List list = FileUtil.getStoragePaths(context);
        ArrayList arraylist = new ArrayList();
        String root;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            root = (String)iterator.next();
            File file = new File(root);
            if(file.isDirectory())
            {
                File files[]  = file.listFiles();
                if(files != null)
                {
                    File entries[] = files;
                    int j = entries.length;
                    for(int k = 0; k < j; k++)
                    {
                        File entry = entries[k];
                        arraylist.add(entry);
                    }

                }
            } else
            {
                arraylist.add(file);
            }
        }

        int i = arraylist.size();
        for(int l=0;l<i;l++)
        {
            if(cancelSignal.isCancelled()) break;
            File entry = (File)arraylist.get(l);
            if(entry.isDirectory())
            {
                scanDirectory(entry);
            } else
            {
                reportLogFile(entry);
            }
            // Progress advances after each top-level entry, so scanning entry l reports l/i; with
            // 4 entries the third is scanned while progress reads 0.5.
            progress = (float)(l+1) / (float)i;
        }

        if(LogUtil.DEBUG)
        {
            Log.i("FileScanner", "startScan: end");
        }
    }

    public final void setListener(ScanListener scanlistener)
    {
        listener = scanlistener;
    }
}
