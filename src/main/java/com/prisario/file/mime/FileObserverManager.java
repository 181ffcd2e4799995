/*
 * Removes MediaStore rows for deleted files and lists the file paths the media store holds for a
 * folder. A lazily created singleton keeps the application context and ContentResolver that init
 * sets, so init must run before deleteMedia or queryBucketPaths. Until then the resolver is null,
 * and the caught exception makes deleteMedia return false and queryBucketPaths return an empty
 * list. deleteMedia picks a table from the path's MimeTypes category, while queryBucketPaths
 * queries the general files table by a bucket id computed from the folder path.
 */
package com.prisario.file.mime;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lb.library.IoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileObserverManager {

    public static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final Uri AUDIO_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * Shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static FileObserverManager instance;
    private static final String[] AUDIO_PROJECTION = {"_id", "title", "_display_name", "_data", "mime_type",
            "_size", "duration", "bookmark", "album", "artist"};
    private static final String TAG = "quinn_" + FileObserverManager.class.getSimpleName();
    private static final String[] VIDEO_PROJECTION = {"_id", "title", "_display_name", "bucket_id",
            "bucket_display_name", "_data", "mime_type", "datetaken", "_size", "width", "height", "latitude",
            "longitude", "duration", "resolution", "bookmark", "isprivate"};
    private Context context;
    private ContentResolver resolver;
    private static final String[] FILE_PROJECTION = { "_id", "title", "_display_name",
            "bucket_id", "bucket_display_name", "_data", "mime_type", "datetaken",
            "_size", "width", "height", "latitude", "longitude", "orientation", "isprivate" };

    private FileObserverManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FileObserverManager getInstance() {
        if (instance == null) {
            synchronized (FileObserverManager.class) {
                if (instance == null) {
                    instance = new FileObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * The stored context is the application context, but the resolver comes from the context
     * passed in.
     */
    public final void init(Context context) {
        this.context = context.getApplicationContext();
        this.resolver = context.getContentResolver();
    }

    public final boolean deleteMedia(String path) {
        try {
            // Codes come from MimeTypes: 1 is audio, 2 video and 4 image, and every other code,
            // including the fallback 7 for unknown extensions, uses the general files table. For
            // example, "/x/Song.MP3" gives "mp3", then 1, then AUDIO_URI.
            int type = MimeTypes.getMimeInfo(path).type;
            Uri uri;
            switch (type) {
                case 1:
                    uri = AUDIO_URI;
                    break;
                case 2:
                    uri = VIDEO_URI;
                    break;
                case 4:
                    uri = IMAGES_URI;
                    break;
                default:
                    uri = FILES_URI;
                    break;
            }

            // Matches rows whose _data equals the path exactly and returns true only if at least
            // one row was removed.
            return resolver.delete(uri, "_data=?", new String[]{path}) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a raw List of path strings in cursor order, which is empty when nothing matches or
     * the query fails.
     */
    public final List queryBucketPaths(String bucketPath) {
        List paths = new ArrayList();
        // the media store bucket id is the hash of the lower-cased folder path
        long bucketId = (new File(bucketPath)).getPath().toLowerCase().hashCode();
        String[] projection = new String[]{"_data"};
        String selection = "bucket_id=?";
        String[] selectionArgs = new String[]{String.valueOf(bucketId)};
        Cursor cursor = null;
        try {
            // If the query or a read throws partway through, the paths collected so far are still
            // returned, and the cursor is closed in finally either way.
            cursor = this.resolver.query(FILES_URI, projection, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(cursor.getColumnIndex("_data")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(cursor, null);
        }
        return paths;
    }
}
