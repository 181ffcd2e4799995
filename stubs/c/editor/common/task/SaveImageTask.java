// Stands in for c.editor.common.task.SaveImageTask (the photo editor library's save task, not in the tree).
package c.editor.common.task;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.prisario.photoeditor.photoeditor.PhotoHistory;
import com.prisario.photoeditor.photoeditor.SaveImageCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Writes the editor's current bitmap as a JPEG into the output folder, registers it in
 * MediaStore and hands its Uri (a file Uri when MediaStore would not take it, null on failure)
 * to the callback.
 */
public class SaveImageTask extends AsyncTask<Void, Void, Uri> {

    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Full path of the folder of the last save (the default folder until an output folder is
     * given); the editor hashes it, lower-cased, as the MediaStore bucket_id.
     */
    public static String SAVE_DIR = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "PhotoEditor").getAbsolutePath();

    private final Application application;
    private final File file;
    private final SaveImageCallback callback;

    public SaveImageTask(Application application, String imagePath, String outputDir, SaveImageCallback callback) {
        this.application = application;
        if (outputDir != null) {
            SAVE_DIR = new File(outputDir).getAbsolutePath();
        }
        this.file = new File(SAVE_DIR, imagePath);
        this.callback = callback;
    }

    /**
     * A new file name for one editing session; saving again in that session replaces the file.
     */
    public static String getImagePath() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected Uri doInBackground(Void... params) {
        Bitmap bitmap = PhotoHistory.getInstance().getCurrentBitmap();
        if (bitmap == null) {
            return null;
        }
        ContentResolver resolver = application.getContentResolver();
        try {
            // From Android 10 the row comes first (MediaStore places the file from its relative
            // path) and the JPEG is written through it.
            Uri uri = Build.VERSION.SDK_INT >= 29 ? findOrInsert(resolver, null) : null;
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri, "wt")) {
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out) ? uri : null;
                }
            }
        } catch (Exception e) {
            // A folder MediaStore does not take (outside Pictures/DCIM): written as a plain file.
            e.printStackTrace();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            Uri uri = Build.VERSION.SDK_INT < 29 ? findOrInsert(resolver, file.getAbsolutePath()) : null;
            if (uri != null) {
                return uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    /**
     * The MediaStore row of the file (a second save in a session reuses it), else a new one: by
     * relative path from Android 10, by data path (the written file) before.
     */
    private Uri findOrInsert(ContentResolver resolver, String dataPath) {
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(table, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (dataPath != null) {
            values.put(MediaStore.Images.Media.DATA, dataPath);
        } else {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            String dir = file.getParent() + "/";
            if (!dir.startsWith(root)) {
                return null;
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir.substring(root.length()));
        }
        return resolver.insert(table, values);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        callback.onImageSaved(uri);
    }
}
