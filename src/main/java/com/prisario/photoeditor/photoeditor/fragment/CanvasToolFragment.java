package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A tool that draws with Canvas on the working bitmap; touches on the preview arrive in bitmap
 * coordinates through onTouchAt.
 */
public abstract class CanvasToolFragment extends EditToolFragment implements View.OnTouchListener {

    protected ImageView preview;
    protected Canvas canvas;

    @Override
    protected View createPreview(Context context) {
        if (bitmap != null && !bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        canvas = new Canvas(bitmap);
        preview = createImagePreview(context);
        preview.setOnTouchListener(this);
        return preview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float[] point = toBitmapPoint(preview, event.getX(), event.getY());
        onTouchAt(event.getActionMasked(), point[0], point[1]);
        preview.invalidate();
        return true;
    }

    protected void onTouchAt(int action, float x, float y) {
    }

    @Override
    protected Bitmap getResult() {
        return bitmap;
    }
}
