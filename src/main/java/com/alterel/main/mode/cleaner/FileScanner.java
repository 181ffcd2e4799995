package com.alterel.main.mode.cleaner;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.ToggleableScanCallback;
import com.prisario.file.entry.FileEntry;
import com.prisario.file.entry.TypeOneFileEntry;
import com.prisario.file.entry.TypeThreeFileEntry;
import com.prisario.file.entry.TypeTwoFileEntry;
import com.prisario.file.task.TaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes files through TaskManager, building an entry subclass for each item type, where types 1
 * to 3 are special and the rest use a plain FileEntry.
 */
public final class FileScanner extends BaseScanner {
    public FileScanner(int i) {
        super(i);
    }

    @Override
    public final void startScan(List list) {
        List arrayList;
        // A null list still starts a task with no entries, so a result is still reported.
        if (list == null) {
            arrayList = new ArrayList(0);
        } else {
            arrayList = new ArrayList(list.size());
            for (AppInfo appInfo : (List<AppInfo>) list) {
                FileEntry entry;
                if (appInfo.getType() == 3) {
                    entry = new TypeThreeFileEntry();
                } else if (appInfo.getType() == 2) {
                    entry = new TypeTwoFileEntry();
                } else if (appInfo.getType() == 1) {
                    entry = new TypeOneFileEntry();
                } else {
                    entry = new FileEntry();
                }
                entry.path = appInfo.getPath();
                arrayList.add(entry);
            }
        }
        // The original AppInfo list goes to the callback so that the deleted paths can be mapped
        // back to items.
        TaskManager.getInstance().execute(arrayList, new DeleteCallback(this, list), new ToggleableScanCallback());
    }
}
