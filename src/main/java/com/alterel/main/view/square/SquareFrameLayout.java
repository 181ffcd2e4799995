/*
 * A FrameLayout whose size comes from the SquareMeasurer built from its XML attributes: onMeasure
 * takes the space offered by the parent, lets the measurer turn it into exact specs, then measures
 * normally with them.
 */
package com.alterel.main.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 正方形{@link FrameLayout}
 */
public class SquareFrameLayout extends FrameLayout {
    private SquareMeasurer measurer;

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        measurer = MeasurerFactory.create(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measurer != null) {
            // With minimum 0, an UNSPECIFIED spec yields 0, while AT_MOST or EXACTLY yield the
            // spec's size.
            int widthSize = getDefaultSize(0, widthMeasureSpec);
            int heightSize = getDefaultSize(0, heightMeasureSpec);
            setMeasuredDimension(widthSize, heightSize);
            int availableWidth = getMeasuredWidth();
            int availableHeight = getMeasuredHeight();
            int[] sizeParams = measurer.measure(availableWidth, availableHeight);
            super.onMeasure(sizeParams[0], sizeParams[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
