/*
 * Measures a square whose side is the shorter available side scaled by a weight chosen from that
 * side's size in dp.
 */
package com.alterel.main.view.square;

import android.view.View;

import com.lb.library.ApplicationHolder;

/**
 * 按照最小边缩放
 */
public final class MinSideMeasurer implements SquareMeasurer {
    private float ratio;

    public MinSideMeasurer(float ratio) {
        // Zero or negative ratios become 1.
        this.ratio = ratio <= 0 ? 1.0f : ratio;
    }

    @Override
    public final int[] measure(int availableWidth, int availableHeight) {
        int sizePixel = Math.min(availableWidth, availableHeight);
        int sizeDp = (int) (sizePixel / ApplicationHolder.getInstance().getContext().getResources().getDisplayMetrics().density);
        float weight = ratio;
        // Example: a 600-pixel side at density 3 is 200dp, so weight 0.95 gives 570 pixels; ratio
        // applies only from 300dp up.
        if(sizeDp < 240) {
            weight = 0.95f;
        }else if(sizeDp < 300){
            weight = 0.8f;
        }

        int size = (int) (sizePixel * weight);
        int[] sizeParams = new int[2];
        sizeParams[0] = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        sizeParams[1] = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        return sizeParams;
    }
}
