package com.alterel.main.mode.scan.download;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

/**
 * Orders items by label, ignoring case; a null label throws.
 */
final class NameComparator
    implements Comparator
{

    final DownloadScanner scanner;

    NameComparator(DownloadScanner downloadscanner)
    {
        scanner = downloadscanner;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        AppInfo appinfo = (AppInfo)obj;
        AppInfo appinfo1 = (AppInfo)obj1;
        return appinfo.getLabel().compareToIgnoreCase(appinfo1.getLabel());
    }
}
