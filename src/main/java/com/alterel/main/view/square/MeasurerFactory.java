/*
 * Reads square_mode and square_ratio from the SquareLayout styleable and picks the matching
 * SquareMeasurer; with no attributes it yields a width-based measurer at ratio 1.
 */
package com.alterel.main.view.square;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import alterel.phone.memory.booster.cleaner.R;

/**
 * {@link SquareMeasurer}工厂
 */
public final class MeasurerFactory {
    public static SquareMeasurer create(Context context, AttributeSet attrs) {
        int type = 0;
        float ratio = 1.0f;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
            type = array.getInt(R.styleable.SquareLayout_square_mode, 0);
            ratio = array.getFloat(R.styleable.SquareLayout_square_ratio, 1.0f);
            array.recycle();
        }
        // Mode 1 selects height-based and mode 2 min-side; 0 or any other value falls through to
        // width-based.
        if (type == 1) {
            return new RatioHeightMeasurer(ratio);
        } else if (type == 2) {
            return new MinSideMeasurer(ratio);
        }
        return new RatioWidthMeasurer(ratio);
    }
}
