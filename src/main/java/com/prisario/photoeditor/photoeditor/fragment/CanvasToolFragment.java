/*
 * Base for tools that paint straight into a mutable working bitmap. createPreview wraps the bitmap
 * in a Canvas and an image preview, and maps each touch to bitmap pixels before passing it to
 * onTouchAt. Taps on images built by addChoices reach onChoice, and the preview is redrawn after
 * every touch or choice. Subclasses draw into canvas, and getResult hands back the same bitmap
 * that canvas drew into.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lb.library.DensityUtils;

/**
 * A tool that draws with Canvas on the working bitmap; touches on the preview arrive in bitmap
 * coordinates through onTouchAt.
 */
public abstract class CanvasToolFragment extends EditToolFragment implements View.OnTouchListener {

    protected ImageView preview;
    protected Canvas canvas;

    @Override
    protected View createPreview(Context context) {
        // Canvas needs a mutable bitmap, so an immutable one is copied before drawing. A bitmap
        // that is already mutable is drawn on directly.
        if (bitmap != null && !bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The canvas is built after the copy so that it draws into the bitmap getResult later
        // returns.
        canvas = new Canvas(bitmap);
        preview = createImagePreview(context);
        preview.setOnTouchListener(this);
        return preview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch coordinates are in view pixels; the inverse image matrix turns them into bitmap
        // pixels, which can lie outside the bitmap when the touch lands in the empty margin around
        // it.
        float[] point = toBitmapPoint(preview, event.getX(), event.getY());
        onTouchAt(event.getActionMasked(), point[0], point[1]);
        preview.invalidate();
        // Returning true keeps the gesture's following MOVE and UP events coming to this listener.
        return true;
    }

    protected void onTouchAt(int action, float x, float y) {
    }

    /**
     * A scrolling row of images (drawable ids) under the preview; a tap hands its drawable to
     * onChoice.
     */
    protected void addChoices(ViewGroup controls, int[] drawables) {
        Context context = controls.getContext();
        LinearLayout row = new LinearLayout(context);
        int size = DensityUtils.dp2px(context, 60), padding = DensityUtils.dp2px(context, 8);
        for (int drawable : drawables) {
            ImageView choice = new ImageView(context);
            choice.setImageResource(drawable);
            choice.setPadding(padding, padding, padding, padding);
            choice.setTag(drawable);
            choice.setOnClickListener(this);
            row.addView(choice, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        controls.addView(scroll);
    }

    @Override
    public void onClick(View v) {
        // Choice images carry their drawable id as an Integer tag. Views without an Integer tag go
        // to the base handler.
        if (v.getTag() instanceof Integer) {
            onChoice(ContextCompat.getDrawable(v.getContext(), (Integer) v.getTag()));
            preview.invalidate();
        } else {
            super.onClick(v);
        }
    }

    protected void onChoice(Drawable drawable) {
    }

    @Override
    protected Bitmap getResult() {
        return bitmap;
    }
}
