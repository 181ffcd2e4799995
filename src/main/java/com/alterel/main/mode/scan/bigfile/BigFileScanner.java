/*
 * Finds document files on shared storage by querying the MediaStore files table for non-empty rows
 * whose path ends in one of the listed extensions. Each row whose file still exists becomes a
 * selected AppInfo item, with usage time holding the byte size and install time holding the
 * modification time in milliseconds. The summed size is reported once as progress at 100 before
 * the list is returned, and submitResult enables the handler's toast before passing the results
 * on.
 */
package com.alterel.main.mode.scan.bigfile;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.cleaner.BaseScanner;
import com.alterel.main.mode.scan.BaseScanTask;
import com.lb.library.LogUtil;
import com.lb.library.FileUtil;
import com.lb.library.IoUtil;

import java.util.ArrayList;
import java.util.List;

public final class BigFileScanner extends BaseScanTask
{
    /**
     * Each entry becomes one "_data like '%ext'" term, so matching is on the end of the path;
     * ".doc" does not match "a.docx" because the pattern must end there.
     */
    public static final String[] EXTENSIONS = new String[]{
            ".txt", ".doc", ".xls", ".ppt", ".docx", ".xlsx", ".pdf"};

    @Override
    public final List doScan()
    {
        ArrayList result;
        Cursor cursor;
        Uri uri = MediaStore.Files.getContentUri("external");
        String projection[] = new String[4];
        projection[0] = "_data";
        projection[1] = "title";
        projection[2] = "_size";
        projection[3] = "date_modified";
        // The selection reads "_size>0 and (_data like '%.txt' or _data like '%.doc' or ...)"; the
        // parentheses make the size test apply to every extension term.
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("_size");
        stringbuilder.append(">0 and (");
        for (int i = 0; i < EXTENSIONS.length; i++)
        {
            // " or " goes only between terms, never before the first one.
            if (i > 0)
            {
                stringbuilder.append(" or ");
            }
            stringbuilder.append("_data like ");
            stringbuilder.append("'%");
            stringbuilder.append(EXTENSIONS[i]);
            stringbuilder.append("'");
        }
        stringbuilder.append(")");
        String selection = stringbuilder.toString();
        cursor = null;
        long totalSize = 0L;
        String fromLabel = appContext.getString(R.string.bigfile_item_from);
        try
        {
            final ContentResolver contentResolver = appContext.getContentResolver();
            // A null cursor or any query failure lands in the catch, which replaces the result
            // with an empty list and drops rows already collected.
            cursor = contentResolver.query(uri, projection, selection, null, null);
            result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext())
            {
                String path = cursor.getString(0);
                // Rows for files deleted since they were indexed are skipped.
                if (FileUtil.exists(path))
                {
                    AppInfo appinfo;
                    appinfo = new AppInfo();
                    appinfo.setSelected(false);
                    appinfo.setType(10087);
                    appinfo.setPath(path);
                    appinfo.setLabel(cursor.getString(1));
                    appinfo.setUsageTime(cursor.getLong(2));
                    appinfo.setInstallTime(cursor.getLong(3));
                    // Values this small are in seconds; convert them to milliseconds
                    if (appinfo.getInstallTime() < 9000000000L)
                    {
                        // For example 1,600,000,000 seconds becomes 1,600,000,000,000; values at
                        // or above 9,000,000,000 are taken as milliseconds already.
                        appinfo.setInstallTime(1000L * appinfo.getInstallTime());
                    }
                    // The alias is the localized prefix followed by the parent folder path.
                    appinfo.setAlias(fromLabel + FileUtil.getParentPath(path));
                    appinfo.setSelected(true);
                    result.add(appinfo);
                    totalSize += appinfo.getUsageTime();
                }
            }
        }
        catch (Exception e)
        {
            result = new ArrayList(1);
            if (LogUtil.DEBUG)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            // Runs on success and failure alike; cursor is still null here if the query itself
            // threw.
            IoUtil.closeQuietly(cursor);
        }
        // The total is reported even after a failure, and it is 0 if no row was added.
        reportProgress(totalSize, 100);
        return result;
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
        return 7;
    }
}
