/*
 * FrameLayout that sets one side from the other through a ratio. Its styleable attributes give the
 * ratio at index 0 (default 1) and the mode at index 1 (default 0). Without attributes, the view
 * is a square sized from its width.
 */
package com.prisario.photoeditor.puzzle.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.photo.core.Styleable;

public class SquareFrameLayout extends FrameLayout {
    private int aspectMode;
    private float aspectRatio;

    public SquareFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
        aspectMode = 0;
        aspectRatio = 1;
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, Styleable.SquareFrameLayout);
            aspectRatio = a.getFloat(0, 1);
            aspectMode = a.getInt(1, 0);
            a.recycle();
        }
    }

    // Mode 0 derives the height from the width, mode 1 derives the width from the height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the derived side gets a new EXACTLY spec; the other side keeps its incoming spec,
        // and any other mode passes both specs through unchanged.
        int mode = aspectMode;
        int mSize;
        if (mode == 0) {
            mSize = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 400 with ratio 0.5 forces a height of exactly 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((mSize * aspectRatio)), MeasureSpec.EXACTLY);
        } else if (mode == 1) {
            widthMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
            // For example, a height of 300 with ratio 1.5 forces a width of exactly 200.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((widthMeasureSpec / aspectRatio)), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
