package com.prisario.photoeditor.photoeditor;

import android.graphics.Bitmap;

/**
 * What the editor screen offers to its history and its tools.
 */
public interface PhotoEditorCallback {

    /**
     * Receives a tool's confirmed result, which becomes a new history step.
     */
    void updateBitmap(Bitmap bitmap);

    void setLoading(boolean show);

    void showProgressAt(int current, int total);

    void saveImage();
}
