/*
 * Produces the image data for one package icon: it loads the icon as a Drawable, turns it into a
 * Bitmap, and hands Glide a PNG of it as an in-memory stream. The source is either an APK file
 * path or an installed package name. Any exception is passed to onLoadFailed instead of being
 * thrown. cleanup and cancel do nothing, so a load that has started always runs to completion.
 */
package com.alterel.main.mode.image;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.lb.library.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class PackageIconFetcher implements DataFetcher<InputStream> {

    /**
     * Already stripped of the package URI prefix by PackageIconLoader.
     */
    private String source;
    private PackageManager packageManager;

    public PackageIconFetcher(Context context, String source) {
        this.source = source;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            ApplicationInfo applicationInfo;
            // A leading slash means an APK file on disk, otherwise an installed package name
            if (source.startsWith("/")) {
                // For a file that cannot be parsed this returns null, and the dereference below
                // throws into the catch, which reports a failed load.
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(source,
                        PackageManager.GET_ACTIVITIES);
                applicationInfo = packageArchiveInfo.applicationInfo;
                // loadIcon reads resources from these paths, and for an archive that is not
                // installed they must point to the file itself.
                applicationInfo.sourceDir = source;
                applicationInfo.publicSourceDir = source;
            } else {
                // Throws NameNotFoundException for a package that is not installed, which becomes
                // a failed load.
                applicationInfo = packageManager.getApplicationInfo(source, 0);
            }
            Drawable d = applicationInfo.loadIcon(packageManager);
            Bitmap b = null;
            if (d != null) {
                if (d instanceof BitmapDrawable) {
                    b = ((BitmapDrawable) d).getBitmap();
                } else {
                    // The bitmap is square, using the intrinsic width for both sides; for example,
                    // 108 gives 108x108, and a drawable reporting -1 falls back to 196x196.
                    int size = d.getIntrinsicWidth();
                    if (size <= 0) {
                        size = 196;
                    }
                    b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(b);
                    d.setBounds(0, 0, size, size);
                    d.draw(canvas);
                    canvas.setBitmap(null);
                }
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect, and transparency is kept.
            b.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            callback.onDataReady(is);
        } catch (Exception exception) {
            if (LogUtil.DEBUG) {
                exception.printStackTrace();
            }
            callback.onLoadFailed(exception);
        }
    }

    @Override
    public final DataSource getDataSource() {
        // LOCAL tells Glide the data was produced on the device rather than downloaded.
        return DataSource.LOCAL;
    }

}
