/*
 * Saves a bitmap as a JPEG on a background thread and reports the outcome on the UI thread. The
 * constructor fixes the target folder. doInBackground creates the folder, writes the file and
 * requests a media scan. onPostExecute passes the path, or null on failure, to the listener if one
 * is set by then.
 */
package com.prisario.photoeditor.puzzle.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes the collage as a JPEG into saveDir (Pictures/Collage when none is given) and has the
 * media scanner index it; the listener gets the file's path, or null on failure.
 */
public class SaveImageTask extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final Bitmap bitmap;
    private final File dir;
    private SaveListener listener;

    public SaveImageTask(Context context, Bitmap bitmap, String saveDir) {
        this.context = context;
        this.bitmap = bitmap;
        this.dir = saveDir != null ? new File(saveDir) : getDefaultDir();
    }

    public static File getDefaultDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Collage");
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The file is named after the current time in milliseconds.
        File file = new File(dir, "Collage_" + System.currentTimeMillis() + ".jpg");
        // The result of mkdirs is not checked; a folder that cannot be made shows up as the stream
        // failing below.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 95; a false return from compress counts as a failure, the same as an
            // exception.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // This runs only after try-with-resources has closed the stream, so the scanner sees the
        // complete file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener != null) {
            listener.onSaved(path);
        }
    }
}
