/*
 * The RelativeLayout counterpart of the square frame: its measurer, chosen by MeasurerFactory from
 * the XML attributes, converts the parent's offered space into exact width and height specs before
 * the normal relative layout pass.
 */
package com.alterel.main.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形{@link RelativeLayout}
 */
public class SquareRelativeLayout extends RelativeLayout {
    private SquareMeasurer measurer;

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        measurer = MeasurerFactory.create(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measurer != null) {
            int widthSize = getDefaultSize(0, widthMeasureSpec);
            int heightSize = getDefaultSize(0, heightMeasureSpec);
            // This provisional size only feeds getMeasuredWidth and getMeasuredHeight;
            // super.onMeasure below measures again and replaces it.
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
