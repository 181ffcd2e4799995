/*
 * A seek bar that fills its progress from the middle of the track outward: to the right when
 * progress is above half of max, to the left otherwise. It draws this over a copy of the stock
 * progress drawable, which serves as the background. Custom drawing is on after construction, and
 * turning it off with setCustomDrawEnabled hands drawing back to the stock seek bar. The thumb is
 * drawn last, on top of both layers.
 */
package com.prisario.photoeditor.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.DensityUtils;

public class DoubleOriSeekBar extends AppCompatSeekBar {
    private boolean customDrawEnabled;
    private Drawable progressDrawable, backgroundDrawable;
    private int barHeight;

    public DoubleOriSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is a separate instance built from the constant state, so setting its bounds in
        // onDraw does not move the stock progress drawable.
        backgroundDrawable = getProgressDrawable().getConstantState().newDrawable();
        progressDrawable = new ColorDrawable(context.getResources().getColor(R.color.this_blue));
        barHeight = DensityUtils.dp2px(context, 2);
        // The bar is 2 dp when the stock drawable is 2 dp tall and 3 dp otherwise.
        if (getProgressDrawable().getIntrinsicHeight() != barHeight) {
            barHeight = DensityUtils.dp2px(context, 3);
        }
        customDrawEnabled = true;
    }

    public void setCustomDrawEnabled(boolean customDrawEnabled) {
        this.customDrawEnabled = customDrawEnabled;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (customDrawEnabled) {
            int width = getWidth() - getPaddingRight() - getPaddingLeft();
            int top = (getHeight() - barHeight) / 2;
            // A stock drawable of another height is stretched over the full view height; otherwise
            // the background is a centered strip barHeight tall.
            if (getProgressDrawable().getIntrinsicHeight() != barHeight) {
                backgroundDrawable.setBounds(getPaddingLeft(), 0, getPaddingLeft() + width, getHeight());
            } else {
                backgroundDrawable.setBounds(getPaddingLeft(), top, getPaddingLeft() + width, top + barHeight);
            }
            backgroundDrawable.draw(canvas);
            // With max 100, width 400 and no padding, progress 75 fills 200 to 300 and progress 25
            // fills 100 to 200; max / 2 is integer division, so progress exactly at half fills
            // leftward with zero width.
            float progressF = (float) getProgress() / getMax();
            if (getProgress() > getMax() / 2) {
                progressDrawable.setBounds(width / 2 + getPaddingLeft(), top, (int) (progressF * width) + getPaddingLeft(), top + barHeight);
            } else {
                progressDrawable.setBounds((int) (progressF * width) + getPaddingLeft(), top, width / 2 + getPaddingLeft(), top + barHeight);
            }
            progressDrawable.draw(canvas);
            if (getThumb() != null) {
                int thumbOffset = getThumbOffset();
                int count = canvas.save();
                // Shifts the canvas into the padded track, less the thumb offset, before drawing
                // the thumb at its own bounds; save and restoreToCount undo the shift for later
                // drawing.
                canvas.translate(getPaddingLeft() - thumbOffset, getPaddingTop());
                getThumb().draw(canvas);
                canvas.restoreToCount(count);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
