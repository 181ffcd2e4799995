package com.prisario.photoeditor.photoeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lb.library.ToastUtils;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Receives the photo to edit: it fills the main and source views and becomes the first history
 * step. A photo that cannot be loaded closes the editor.
 */
class EditBitmapTarget extends CustomTarget<Bitmap> {

    private final PhotoEditorActivity activity;

    /**
     * Width and height are the size Glide is asked to deliver the bitmap at.
     */
    EditBitmapTarget(PhotoEditorActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.mainImage.setImageBitmap(resource);
        activity.sourceImage.setImageBitmap(resource);
        // The loaded photo is added as a history step that is never marked as auto-fix.
        PhotoHistory.getInstance().addBitmap(resource, false);
        activity.setLoading(false);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load closes the editor after the toast, since there is no photo to edit.
        ToastUtils.show(activity, R.string.load_error);
        activity.setLoading(false);
        activity.finish();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
