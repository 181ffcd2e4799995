package com.prisario.photoeditor.puzzle.editor.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Cell position for a child of the table layout; each span defaults to one cell, so a child covers
 * a single cell unless widened.
 */
public class TableLayout$LayoutParams extends ViewGroup.LayoutParams {
    public int column;
    public int row;
    public int columnSpan = 1;
    public int rowSpan = 1;

    public TableLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public TableLayout$LayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TableLayout$LayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
