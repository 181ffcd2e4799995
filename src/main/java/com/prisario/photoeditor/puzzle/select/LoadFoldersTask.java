/*
 * Builds the folder list from MediaStore and delivers it to the drawer. doInBackground runs
 * loadFolders on the task's executor, and onPostExecute, on the main thread, hands the list to
 * MenuPanel.setFolders. loadFolders is also called directly from a pool thread and keeps no state
 * between calls. It returns a list whose first entry is the all-photos folder, even when the query
 * fails.
 */
package com.prisario.photoeditor.puzzle.select;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the photo folders from MediaStore off the main thread and hands them to the menu panel.
 */
class LoadFoldersTask extends AsyncTask<Void, Void, List<ImageFolder>> {
    private final MenuPanel menuPanel;

    LoadFoldersTask(MenuPanel menuPanel) {
        this.menuPanel = menuPanel;
    }

    @Override
    protected List<ImageFolder> doInBackground(Void... params) {
        return loadFolders(menuPanel.getActivity());
    }

    @Override
    protected void onPostExecute(List<ImageFolder> folders) {
        menuPanel.setFolders(folders);
    }

    /**
     * "All photos" first, then one folder per bucket, newest photos first in each.
     */
    static List<ImageFolder> loadFolders(Context context) {
        ImageFolder all = new ImageFolder();
        all.name = context.getString(R.string.puzzle_all_image);
        // LinkedHashMap keeps buckets in the order their first photo appears; with the DESC sort,
        // that puts the bucket holding the newest photo first.
        Map<String, ImageFolder> buckets = new LinkedHashMap<String, ImageFolder>();
        // The column order here fixes the indexes read below: 0 the id, 1 the path, 2 the bucket
        // name.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // When query returns null the loop ends at once, leaving only the empty all-photos
            // folder.
            while (cursor != null && cursor.moveToNext()) {
                SelectImage image = new SelectImage(cursor.getString(1));
                image.imageId = cursor.getInt(0);
                String bucket = cursor.getString(2);
                // Rows lacking a path or a bucket are left out of both lists.
                if (image.path == null || bucket == null) {
                    continue;
                }
                ImageFolder folder = buckets.get(bucket);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.name = bucket;
                    buckets.put(bucket, folder);
                }
                folder.images.add(image);
                // The same SelectImage object sits in both its bucket and the all-photos list.
                all.images.add(image);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        List<ImageFolder> folders = new ArrayList<ImageFolder>();
        folders.add(all);
        folders.addAll(buckets.values());
        return folders;
    }
}
