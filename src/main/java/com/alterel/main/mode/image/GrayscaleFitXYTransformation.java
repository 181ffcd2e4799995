/*
 * Stretches a bitmap to exactly the requested width and height, scaling each axis on its own, and
 * draws it through a zero-saturation color filter so the result is grayscale. A single shared
 * instance and one static Paint serve every call, and drawing is locked on that Paint. The fixed
 * disk cache key, the constant hash code and equals, which matches any instance, let Glide treat
 * every use as the same transformation when caching.
 */
package com.alterel.main.mode.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class GrayscaleFitXYTransformation extends BitmapTransformation {

    public static final GrayscaleFitXYTransformation INSTANCE = new GrayscaleFitXYTransformation();

    /**
     * Fed to the disk cache digest; if the drawing changes while these bytes stay the same,
     * earlier cached results would be reused.
     */
    private static final byte[] cacheKeyBytes = "com.alterel.main.mode.image.FitXY".getBytes(CHARSET);

    private static final Paint grayscalePaint;

    static {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 keeps only luminance, so every output pixel is a shade of gray.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        grayscalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayscalePaint.setColorFilter(f);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap that already has the output size is still drawn, so it comes out gray too.
        // Independent scales stretch to fit, e.g. 100x50 into 200x200 gives 2.0 and 4.0.
        float scaleX = outWidth / (float) toTransform.getWidth();
        float scaleY = outHeight / (float) toTransform.getHeight();

        // getConfig can return null for some bitmaps, so ARGB_8888 is the fallback.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(outWidth, outHeight, config);
        // Copies the source's hasAlpha setting onto the pooled bitmap, which may come from an
        // unrelated earlier use.
        TransformationUtils.setAlpha(toTransform, bitmap);

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);

        // The Paint is static and shared by every concurrent transform, so only one thread draws
        // with it at a time.
        synchronized (grayscalePaint) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(toTransform, matrix, grayscalePaint);
            // Detaches the canvas so it no longer references the pooled bitmap that is returned.
            canvas.setBitmap(null);
        }

        return bitmap;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof GrayscaleFitXYTransformation;
    }

    @Override
    public final int hashCode() {
        return "com.alterel.main.mode.image.FitXY".hashCode();
    }

}
