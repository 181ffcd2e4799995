package com.alterel.main.view;

/**
 * Receives the patterns drawn on a LockPattern.
 */
public interface LockPatternListener {

    /**
     * A pattern of at least 4 cells: the cell indexes 0 to 8, row by row, in drawing order.
     */
    void onPatternInput(String pattern);

    /**
     * A pattern too short to count, with the number of cells it touched.
     */
    void onPatternError(int pointCount);
}
