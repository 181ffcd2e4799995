package com.alterel.main.mode.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a compressed copy of an image: path() is the photo, name() the file whose name the copy
 * takes (as a hidden ".compress" file in the photo's folder, so that it can be renamed over the
 * photo). The copy is scaled down to at most MAX_SIDE pixels, saved in the photo's own format (PNG,
 * WebP, else JPEG) at QUALITY and keeps the photo's orientation. list() gives the copy, or nothing
 * when it would not be smaller.
 */
public final class FileQuery {
    private static final int MAX_SIDE = 2048;
    private static final int QUALITY = 60;

    private final Context context;
    private String path;
    private String name;

    private FileQuery(Context context) {
        this.context = context;
    }

    public static FileQuery with(Context context) {
        return new FileQuery(context);
    }

    public FileQuery path(String path) {
        this.path = path;
        return this;
    }

    public FileQuery name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Needs path to be set. name is optional and falls back to the photo's own name. Throws
     * IOException if the photo cannot be read or the copy cannot be written. An earlier copy with
     * the same name is overwritten.
     */
    public List<File> list() throws IOException {
        List<File> result = new ArrayList<File>(1);
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and MIME type, without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        // The file is not a decodable image, so nothing is written.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return result;
        }
        String mimeType = options.outMimeType;
        Bitmap.CompressFormat format = "image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG
                : "image/webp".equals(mimeType) ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        // Halves the size until the longer side fits, e.g. 4000x3000 is read as 2000x1500.
        int sampleSize = 1;
        // A 2049-pixel side already needs sampleSize 2, which gives 1024.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // These are fresh options, because the first pass left inJustDecodeBounds set and its out
        // fields filled.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return result;
        }
        // For example, name "IMG_1.jpg" writes ".IMG_1.jpg.compress" in the photo's folder, even
        // when name points to another folder.
        File copy = new File(source.getParentFile(), "." + new File(name == null ? path : name).getName() + ".compress");
        OutputStream out = new FileOutputStream(copy);
        try {
            bitmap.compress(format, QUALITY, out);
        } finally {
            // The stream is closed and the bitmap freed even if compress throws.
            out.close();
            bitmap.recycle();
        }
        // EXIF is written after the stream is closed, because it rewrites the finished file.
        copyOrientation(path, copy);
        // An empty copy, or one no smaller than the photo, is deleted, and the list stays empty.
        if (copy.length() > 0 && copy.length() < source.length()) {
            result.add(copy);
        } else {
            copy.delete();
        }
        return result;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The copy is decoded without the photo's EXIF, so its orientation is written back; a photo
     * without readable EXIF keeps the copy as it is.
     */
    private static void copyOrientation(String path, File copy) {
        try {
            String orientation = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface copyExif = new ExifInterface(copy.getAbsolutePath());
                copyExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                copyExif.saveAttributes();
            }
        } catch (IOException e) {
            // A failed orientation copy is only logged, and the copy is still offered.
            e.printStackTrace();
        }
    }
}
