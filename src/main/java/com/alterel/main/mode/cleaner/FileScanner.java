/*
 * Cleaner that turns the selected AppInfo entries into TaskManager path entities and lets
 * TaskManager delete them. DeleteCallback then maps the outcome back to the original list and
 * reports it through notifyResult.
 */
package com.alterel.main.mode.cleaner;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.scan.ToggleableScanCallback;
import com.prisario.file.entity.AudioEntity;
import com.prisario.file.entity.PathEntity;
import com.prisario.file.entity.VideoEntity;
import com.prisario.file.task.TaskManager;

import java.util.ArrayList;
import java.util.List;

public final class FileScanner extends BaseScanner {
    public FileScanner(int type) {
        super(type);
    }

    @Override
    public final void startScan(List list) {
        List arrayList;
        if (list == null) {
            arrayList = new ArrayList(0);
        } else {
            arrayList = new ArrayList(list.size());
            for (AppInfo appInfo : (List<AppInfo>) list) {
                PathEntity entry;
                // Type 3 becomes a VideoEntity and type 2 an AudioEntity; type 1 and any other
                // type get a plain PathEntity.
                if (appInfo.getType() == 3) {
                    entry = new VideoEntity();
                } else if (appInfo.getType() == 2) {
                    entry = new AudioEntity();
                } else if (appInfo.getType() == 1) {
                    entry = new PathEntity();
                } else {
                    entry = new PathEntity();
                }
                entry.path = appInfo.getPath();
                arrayList.add(entry);
            }
        }
        // DeleteCallback gets the original AppInfo list, null included, not the converted
        // entities.
        TaskManager.getInstance().execute(arrayList, new DeleteCallback(this, list), new ToggleableScanCallback());
    }
}
