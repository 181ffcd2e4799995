package com.alterel.main.mode.scan.recommend;

import com.alterel.main.model.AppInfo;

import java.util.Comparator;

final class SizeDescComparator implements Comparator {
    final InstalledAppScanner scanner;

    SizeDescComparator(InstalledAppScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AppInfo appInfo = (AppInfo) obj;
        AppInfo appInfo2 = (AppInfo) obj2;
        if (appInfo2.getSize() > appInfo.getSize()) {
            return 1;
        }
        if (appInfo2.getSize() == appInfo.getSize()) {
            return 0;
        }
        return -1;
    }
}
