/*
 * Crops, rotates and flips the working bitmap. The crop rectangle is kept in bitmap pixels and is
 * reset to the full bitmap at setup and after every rotate or flip. On ACTION_DOWN, onTouchAt
 * decides which edges are dragged or whether the whole box moves, and later events apply that
 * choice. drawOverlay shows the box on the preview, and getResult cuts the rounded box out of the
 * bitmap on confirm.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Crops the photo to a box dragged by its edges and corners (or moved from inside), and rotates
 * it by quarter turns or flips it left to right; a rotate or flip starts the box over.
 */
public class CropFragment extends CanvasToolFragment {

    /**
     * The crop box in bitmap pixels, shared by the touch handling, the overlay and getResult.
     */
    private final RectF crop = new RectF();
    private final Paint paint = new Paint();
    /**
     * Set on ACTION_DOWN and used by the following MOVE and UP events. At most one of left/right
     * and one of top/bottom is true.
     */
    private boolean dragLeft, dragTop, dragRight, dragBottom, moving;
    /**
     * The previous touch point, needed to move the whole box by the finger's step.
     */
    private float lastX, lastY;

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_crop;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        LinearLayout row = new LinearLayout(inflater.getContext());
        addButton(row, R.string.photoeditor_rotate);
        addButton(row, R.string.photoeditor_flip);
        controls.addView(row);
    }

    private void addButton(LinearLayout row, int text) {
        Button button = new Button(row.getContext());
        button.setText(text);
        // The string id doubles as the tag, so onClick can tell rotate from flip. Views with no
        // tag go to the base handler.
        button.setTag(text);
        button.setOnClickListener(this);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            super.onClick(v);
            return;
        }
        Matrix matrix = new Matrix();
        // Rotate adds a clockwise quarter turn; any other tagged view flips horizontally by
        // scaling x by -1.
        if ((Integer) v.getTag() == R.string.photoeditor_rotate) {
            matrix.postRotate(90);
        } else {
            matrix.postScale(-1, 1);
        }
        // A new bitmap replaces the working one. A 90-degree turn swaps width and height, so the
        // box has to be reset to the new size right after.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        preview.setImageBitmap(bitmap);
    }

    /**
     * A touch within 1/8 of the shorter side of an edge drags that edge (two at a corner), one
     * further inside moves the box; the box stays on the photo and at least 1/5 of that side.
     */
    @Override
    protected void onTouchAt(int action, float x, float y) {
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (action == MotionEvent.ACTION_DOWN) {
            float reach = side / 8;
            dragLeft = Math.abs(x - crop.left) < reach;
            // Left wins over right when both are within reach, as on a narrow box; likewise top
            // wins over bottom.
            dragRight = !dragLeft && Math.abs(x - crop.right) < reach;
            dragTop = Math.abs(y - crop.top) < reach;
            dragBottom = !dragTop && Math.abs(y - crop.bottom) < reach;
            // Moving starts only from inside the box and away from every edge. A touch outside the
            // box with no edge near it changes nothing.
            moving = !(dragLeft || dragRight || dragTop || dragBottom) && crop.contains(x, y);
        } else if (moving) {
            // Each axis's step is clamped so the box stays on the bitmap. For example, a box with
            // its left edge at 10 dragged by -30 moves only -10.
            crop.offset(clamp(x - lastX, -crop.left, bitmap.getWidth() - crop.right),
                    clamp(y - lastY, -crop.top, bitmap.getHeight() - crop.bottom));
        } else {
            // Example: a 1000x600 photo has side 600, so edges grab within 75 px and the box stays
            // at least 120 px in each direction.
            float least = side / 5;
            if (dragLeft) crop.left = clamp(x, 0, crop.right - least);
            if (dragRight) crop.right = clamp(x, crop.left + least, bitmap.getWidth());
            if (dragTop) crop.top = clamp(y, 0, crop.bottom - least);
            if (dragBottom) crop.bottom = clamp(y, crop.top + least, bitmap.getHeight());
        }
        lastX = x;
        lastY = y;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Dims the photo outside the box and outlines the box.
     */
    @Override
    protected void drawOverlay(Canvas canvas) {
        canvas.save();
        // Clipping to everything outside the box dims only the surrounding area. save/restore
        // keeps that clip away from the outline drawn next.
        canvas.clipRect(crop, Region.Op.DIFFERENCE);
        canvas.drawColor(0x77000000);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The outline is 1/100 of the shorter side, for example 6 px for a 600 px side.
        paint.setStrokeWidth(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 100f);
        canvas.drawRect(crop, paint);
    }

    @Override
    protected Bitmap getResult() {
        // Edges are rounded to whole pixels. The clamps in onTouchAt keep the box inside the
        // bitmap and at least 1/5 of the side wide, so the width and height passed here are
        // positive.
        int left = Math.round(crop.left), top = Math.round(crop.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.round(crop.right) - left, Math.round(crop.bottom) - top);
    }
}
