package com.alterel.main.view.square;

/**
 * Implementations return View.MeasureSpec values, not raw pixel sizes.
 */
public interface SquareMeasurer {

    /**
     * @param availableWidth 可用宽度
     * @param availableHeight 可用高度
     * @return int[0]: width, int[1]: height
     */
    int[] measure(int availableWidth, int availableHeight);
}
