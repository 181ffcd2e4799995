package com.prisario.photoeditor.photoeditor;

import android.content.ContentResolver;
import android.content.DialogInterface;

import com.alterel.main.util.FileUtils;

/**
 * Confirms the delete in PhotoDetailActivity: removes the file and its MediaStore row, then
 * closes the screen with no Uri.
 */
class DeletePhotoListener implements DialogInterface.OnClickListener {

    private final PhotoDetailActivity activity;

    DeletePhotoListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.deleteFile(activity, activity.imagePath);
        if (ContentResolver.SCHEME_CONTENT.equals(activity.imageUri.getScheme())) {
            try {
                activity.getContentResolver().delete(activity.imageUri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finishWithResult(PhotoDetailActivity.RESULT_CANCELED, false);
    }
}
