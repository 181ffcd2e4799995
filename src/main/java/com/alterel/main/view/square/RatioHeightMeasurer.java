/*
 * Keeps the available height exactly and sets the width to height times ratio.
 */
package com.alterel.main.view.square;

import android.view.View;

/**
 * 按照高度比例缩放
 */
public final class RatioHeightMeasurer implements SquareMeasurer {
    private float ratio;

    public RatioHeightMeasurer(float ratio) {
        // Zero or negative ratio falls back to 1.
        this.ratio = ratio <= 0 ? 1.0f : ratio;
    }

    @Override
    public final int[] measure(int availableWidth, int availableHeight) {
        int[] sizeParams = new int[2];
        // Example: height 400 with ratio 1.5 gives width 600; the cast truncates fractions.
        sizeParams[0] = View.MeasureSpec.makeMeasureSpec((int) (availableHeight * ratio), View.MeasureSpec.EXACTLY);
        sizeParams[1] = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.EXACTLY);
        return sizeParams;
    }
}
