/*
 * Keeps the available width exactly and sets the height to width times ratio.
 */
package com.alterel.main.view.square;

import android.view.View;

/**
 * 按照宽度比例缩放
 */
public final class RatioWidthMeasurer implements SquareMeasurer {
    private float ratio;

    public RatioWidthMeasurer(float ratio) {
        // Zero or negative ratio falls back to 1.
        this.ratio = ratio <= 0 ? 1.0f : ratio;
    }

    @Override
    public final int[] measure(int availableWidth, int availableHeight) {
        int[] sizeParams = new int[2];
        sizeParams[0] = View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY);
        // Example: width 300 with ratio 0.5 gives height 150; the cast truncates fractions.
        sizeParams[1] = View.MeasureSpec.makeMeasureSpec((int) (availableWidth * ratio), View.MeasureSpec.EXACTLY);
        return sizeParams;
    }
}
