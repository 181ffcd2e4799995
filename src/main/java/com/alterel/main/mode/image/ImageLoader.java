/*
 * Glide helpers that put file and app icons into ImageViews, plus one blocking grayscale thumbnail
 * load. displayFileIcon picks a path from the item's type code. Images, music and video load their
 * file path with a type-specific placeholder. Installed apps and APK files are wrapped by
 * PackageIconLoader.toPackageUri so that the loader GMGlideModule prepends claims them. Documents,
 * folders and unknown files cancel any Glide request on the view and show a fixed drawable.
 */
package com.alterel.main.mode.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import alterel.phone.memory.booster.cleaner.R;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.model.AppInfo;
import com.lb.library.LogUtil;

public final class ImageLoader {

    /**
     * Blocking load of the 8x8 grey bitmap that SimilarHashTask hashes, so it must not run on the
     * main thread; returns null on any failure.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        try {
            // FitXY stretches rather than crops, so the aspect ratio is lost; for example, 16x8
            // becomes 8x8 at scales 0.5 and 1.0. get() waits for the decode.
            return Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .transform(GrayscaleFitXYTransformation.INSTANCE)
                    .submit(8, 8)
                    .get();
        } catch (Exception e) {
            // Interrupts and failed loads from get() all end up here.
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private static void clearAndSetResource(ImageView imageView, int resourceId) {
        // Clearing first stops an earlier request on a recycled view from finishing later and
        // replacing the fixed drawable.
        Glide.with(imageView.getContext()).clear(imageView);
        imageView.setImageResource(resourceId);
    }

    public static void displayFileIcon(ImageView imageView, AppInfo appInfo) {
        Context context = imageView.getContext();
        // Only a BaseActivity can be detected as destroyed; with any other context the load always
        // goes ahead.
        boolean isDestroyed = false;
        if (context instanceof BaseActivity) {
            isDestroyed = ((BaseActivity) context).isDestroyed();
        }
        if (isDestroyed) {
            return;
        }
        switch (appInfo.getType()) {
            case 1:
                loadWithPlaceholder(imageView, appInfo.getPath(), R.drawable.vector_file_image);
                break;
            case 2:
                loadWithPlaceholder(imageView, appInfo.getPath(), R.drawable.vector_file_music_small);
                break;
            case 3:
                loadWithPlaceholder(imageView, appInfo.getPath(), R.drawable.vector_file_video_small);
                break;
            case 10086:
                // installed application: icon looked up by package name
                loadPackageIcon(imageView, appInfo.getPackageName());
                break;
            case 10087:
                clearAndSetResource(imageView, R.drawable.vector_file_document_small);
                break;
            case 10088:
                clearAndSetResource(imageView, R.drawable.vector_file_folder);
                break;
            case 10089:
                clearAndSetResource(imageView, R.drawable.vecrot_file_unknow);
                break;
            case 10090:
                // APK file: icon read from the archive at the given path
                loadPackageIcon(imageView, appInfo.getPath());
                break;
            // Other type codes leave the view showing whatever it had before.
            default:
                break;
        }
    }

    private static void loadPackageIcon(ImageView imageView, String source) {
        // The launcher icon is used both while loading and when the fetch fails.
        Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_launcher);
        Glide.with(imageView.getContext()).load(PackageIconLoader.toPackageUri(source)).placeholder(drawable).error(drawable).centerCrop().into(imageView);
    }

    public static void loadWithPlaceholder(ImageView imageView, String source, int defId) {
        Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), defId);
        Glide.with(imageView.getContext()).load(source).placeholder(drawable).error(drawable).centerCrop().into(imageView);
    }

    public static void loadWithDefaultPicture(ImageView imageView, String source, int size) {
        Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.default_picture_icon);
        // override(size) asks Glide for a size x size result, which centerCrop then fills.
        Glide.with(imageView.getContext()).load(source).placeholder(drawable).error(drawable).centerCrop().override(size).into(imageView);
    }

}
