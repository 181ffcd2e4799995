package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Freehand drawing on the photo.
 */
public class DoodleFragment extends CanvasToolFragment {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public DoodleFragment() {
        paint.setColor(Color.RED);
        paint.setStrokeWidth(12);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_doodle;
    }

    /**
     * Pen size in bitmap pixels (SizeView's choice).
     */
    public void onSizeSelected(int size) {
        paint.setStrokeWidth(size);
    }

    @Override
    protected void onTouchAt(int action, float x, float y) {
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            canvas.drawLine(lastX, lastY, x, y, paint);
        }
        lastX = x;
        lastY = y;
    }
}
