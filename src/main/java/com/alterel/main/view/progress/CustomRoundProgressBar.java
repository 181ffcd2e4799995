/*
 * setCurrentProgress stores a clamped value and triggers a redraw. onDraw takes every size from
 * the shorter side of the view, so the gauge scales with its bounds. Layers are drawn back to
 * front: a filled disc, a faint full ring, the progress arc over that ring, and the centered
 * percent text.
 */
package com.alterel.main.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge of the floating bubble: a ring whose arc, drawn clockwise from the top, covers the
 * current progress out of 100, with the percent written in the middle.
 */
public class CustomRoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * Always between 0 and 100, because the setter clamps it.
     */
    private int currentProgress;

    public CustomRoundProgressBar(Context context) {
        this(context, null);
    }

    public CustomRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xCC1E88E5);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setCurrentProgress(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0.
        currentProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // With a 120px view: stroke 10, disc radius 60, ring radius 50, so the ring covers 45 to
        // 55 and stays inside the disc.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        ringPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, size / 2f, circlePaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // -90 degrees is the top and a positive sweep goes clockwise; progress 25 sweeps 90
        // degrees, to the right side.
        canvas.drawArc(oval, -90, 360f * currentProgress / MAX, false, progressPaint);

        textPaint.setTextSize(size / 4f);
        // ascent is negative and descent positive, so this shift puts the middle of the text box
        // on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(currentProgress + "%", cx, baseline, textPaint);
    }
}
