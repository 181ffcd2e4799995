/*
 * Places drawable stickers on the working bitmap. Choosing a sticker first merges any sticker
 * still placed into the bitmap, then centres the new one. Until it is merged, a sticker is drawn
 * only as the preview overlay. Position and size live in centerX, centerY and size (the centre and
 * side of a square, in bitmap pixels); a one-finger drag moves it and a pinch scales it through
 * ScaleGestureDetector.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Places the chosen sticker in the middle of the photo, a third of the shorter side across; one
 * finger moves it and two pinch it to size. It is merged into the photo on confirm, or when the
 * next sticker is chosen.
 */
public class StickerFragment extends CanvasToolFragment {

    private static final int[] STICKERS = {R.drawable.photoeditor_sticker_sun,
            R.drawable.photoeditor_sticker_dot, R.drawable.photoeditor_sticker_square};

    private final Paint framePaint = new Paint();
    private ScaleGestureDetector scaleDetector;
    private Drawable sticker;
    /**
     * Set once a gesture has had two fingers, so lifting one finger does not make the sticker
     * jump; cleared on the next DOWN.
     */
    private boolean pinched;
    private float lastX, lastY;
    /**
     * True while a sticker is shown but not yet drawn into the bitmap.
     */
    protected boolean placed;
    protected float centerX, centerY, size;

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_stickers;
    }

    @Override
    protected View createPreview(Context context) {
        // The detector is built here, before the preview can send touches to onTouch.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // Scaling multiplies the side, which stays between 1/20 and twice the photo's
                // shorter side; for example, a side of 600 allows 30 to 1200.
                size = Math.max(side / 20, Math.min(side * 2, size * detector.getScaleFactor()));
                return true;
            }
        });
        return super.createPreview(context);
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        addChoices(controls, STICKERS);
    }

    @Override
    protected void onChoice(Drawable drawable) {
        // The current sticker is merged with its old drawable before the field is replaced.
        merge();
        sticker = drawable;
        place();
    }

    protected void place() {
        placed = true;
        centerX = bitmap.getWidth() / 2f;
        centerY = bitmap.getHeight() / 2f;
        size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 3f;
    }

    private void merge() {
        // Merging draws through the tool's canvas into the bitmap, and clearing placed stops the
        // sticker being drawn again.
        if (placed) {
            drawSticker(canvas);
            placed = false;
        }
    }

    protected RectF getBounds() {
        return new RectF(centerX - size / 2, centerY - size / 2, centerX + size / 2, centerY + size / 2);
    }

    protected void drawSticker(Canvas canvas) {
        RectF bounds = getBounds();
        // Drawable bounds are integers, so each edge of the float square is rounded.
        sticker.setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
        sticker.draw(canvas);
    }

    /**
     * The sticker not merged yet, in a thin white box.
     */
    @Override
    protected void drawOverlay(Canvas canvas) {
        if (placed) {
            drawSticker(canvas);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 150f);
            canvas.drawRect(getBounds(), framePaint);
        }
    }

    /**
     * Two fingers only scale; after them, moving waits for the next touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the detector, single-finger ones included, so it can track the start
        // of a pinch.
        scaleDetector.onTouchEvent(event);
        // While more than one finger is down the sticker does not move; the scale listener has
        // already changed its size.
        if (event.getPointerCount() > 1) {
            pinched = true;
            preview.invalidate();
            return true;
        }
        return super.onTouch(v, event);
    }

    @Override
    protected void onTouchAt(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            pinched = false;
        } else if (placed && !pinched) {
            // The drag step moves the centre, which stays on the bitmap. Since half the size never
            // exceeds the shorter side, at least a quarter of the sticker remains over the photo.
            centerX = Math.max(0, Math.min(bitmap.getWidth(), centerX + x - lastX));
            centerY = Math.max(0, Math.min(bitmap.getHeight(), centerY + y - lastY));
        }
        lastX = x;
        lastY = y;
    }

    @Override
    protected Bitmap getResult() {
        // A sticker still placed on confirm is drawn in before the bitmap is returned.
        merge();
        return bitmap;
    }
}
