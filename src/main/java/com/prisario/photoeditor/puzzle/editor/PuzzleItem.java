package com.prisario.photoeditor.puzzle.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prisario.photoeditor.puzzle.select.SelectImage;

/**
 * One image of the collage. An image without a path separates the free editor's images from the
 * rest; items made from the same image form one group.
 */
public class PuzzleItem {
    private final PuzzleActivity activity;
    private SelectImage image;
    private Bitmap bitmap;

    public PuzzleItem(PuzzleActivity activity, SelectImage image) {
        this.activity = activity;
        this.image = image;
    }

    public boolean isSeparator() {
        // A null or empty path both count as a separator.
        return image.path == null || image.path.isEmpty();
    }

    public String getPath() {
        return image.path;
    }

    public Object getGroup() {
        return image;
    }

    public SelectImage getImage() {
        return image;
    }

    void setImage(SelectImage image) {
        this.image = image;
        bitmap = null;
    }

    /**
     * The image decoded no larger than about the screen width, then kept; null when the file
     * cannot be read.
     */
    public Bitmap getBitmap() {
        // The decode happens once and is then cached. Separators never decode and always return
        // null.
        if (bitmap == null && !isSeparator()) {
            int maxSize = activity.getResources().getDisplayMetrics().widthPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.path, options);
            options.inSampleSize = 1;
            // The sample is doubled while the halved size would still reach maxSize. A 4000 px
            // image with maxSize 1080 stops at 2 and decodes to 2000 px, so the result can be
            // nearly twice maxSize. An unreadable file reports -1 and the loop does not run.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A failed decode leaves bitmap null, so the next call tries the file again.
            bitmap = BitmapFactory.decodeFile(image.path, options);
        }
        return bitmap;
    }
}
