/*
 * A ViewGroup that places its children on a grid of equal cells inside a square. setTable sets the
 * grid and spacing and requests a layout. onMeasure picks the square side and gives each child an
 * exact size from its spans. onLayout puts each child at the top-left of its starting cell using
 * the same cell sizes. Children must carry this class's LayoutParams, which the generate methods
 * supply.
 */
package com.prisario.photoeditor.puzzle.editor.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A square table of equal cells with spacing around and between them; each child covers the
 * cells its {@link LayoutParams} name.
 */
public class TableLayout extends ViewGroup {
    private int columnCount = 1;
    private int rowCount = 1;
    private int spacing;

    public TableLayout(Context context) {
        super(context);
    }

    public void setTable(int columnCount, int rowCount, int spacing) {
        // Counts below 1 become 1, so the cell-size divisions never divide by zero.
        this.columnCount = Math.max(1, columnCount);
        this.rowCount = Math.max(1, rowCount);
        this.spacing = spacing;
        requestLayout();
    }

    private float cellWidth(int width) {
        // Spacing counts once more than the cells: before the first, between each pair and after
        // the last. E.g. width 400, 3 columns, spacing 8 gives (400 - 32) / 3 = 122.67.
        return (width - spacing * (columnCount + 1)) / (float) columnCount;
    }

    private float cellHeight(int height) {
        return (height - spacing * (rowCount + 1)) / (float) rowCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no height limit the side is the width; otherwise it is the smaller of the two, so
        // the table is always square.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(side, side);
        float cellWidth = cellWidth(side);
        float cellHeight = cellHeight(side);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A span covers its cells plus the gaps between them; e.g. 2 columns of 122.67 with
            // spacing 8 give 253 after truncation.
            int w = (int) (cellWidth * lp.columnSpan + spacing * (lp.columnSpan - 1));
            int h = (int) (cellHeight * lp.rowSpan + spacing * (lp.rowSpan - 1));
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cell sizes come from the laid-out bounds, which for the measured square match those used
        // in onMeasure.
        float cellWidth = cellWidth(r - l);
        float cellHeight = cellHeight(b - t);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each column shifts by one cell plus one gap after the leading gap; in the example,
            // column 1 starts at 8 + 130.67, truncated to 138.
            int left = (int) (spacing + lp.column * (cellWidth + spacing));
            int top = (int) (spacing + lp.row * (cellHeight + spacing));
            // Children keep their measured size and are not stretched here.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int column;
        public int row;
        public int columnSpan = 1;
        public int rowSpan = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }
}
