/*
 * A seek bar that swaps its stock track and thumb for a row of equal-width color cells, where
 * progress picks a cell index. The color list is a transparent slot at index 0 followed by the
 * resource colors. onSizeChanged works out the cell width, the vertical midline and an outline
 * path for slot 0. draw paints the cells in the lower half and, when enabled, a bar of the chosen
 * color above the chosen cell.
 */
package com.prisario.photoeditor.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.lb.library.DensityUtils;

import alterel.phone.memory.booster.cleaner.R;

/**
 * 颜色滚动条
 */
public class ColorSeekBar extends AppCompatSeekBar {
    private Paint paint;
    private int[] colors;
    private int cellWidth;
    private float indicatorY;
    private int strokeWidth;
    private boolean showIndicator;
    private Path outlinePath;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setThumb(null);
        setProgressDrawable(null);
        paint = new Paint();
        int backgroundColor = Color.TRANSPARENT;
        int[] colorArray = getResources().getIntArray(R.array.photoeditor_color_picker_colors);
        // Index 0 is the transparent slot, so any progress n above 0 maps to colorArray[n - 1].
        colors = new int[1 + colorArray.length];
        colors[0] = backgroundColor;
        System.arraycopy(colorArray, 0, colors, 1, colorArray.length);
        // Max is the last index, so every progress value from 0 to max is a valid index into
        // colors, and getColor(getProgress()) stays in range.
        setMax(colors.length - 1);
        strokeWidth = DensityUtils.dp2px(context, 1);
        paint.setStrokeWidth(strokeWidth);
        outlinePath = new Path();
    }

    public int getColor(int index) {
        return colors[index];
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The transparent slot is drawn as a red outline from outlinePath instead of a filled
        // cell.
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.RED);
                canvas.drawPath(outlinePath, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors[i]);
                // Each filled cell runs from the midline down to the bottom edge.
                canvas.drawRect(i * cellWidth, indicatorY, (i + 1) * cellWidth, getHeight(), paint);
            }
        }
        if (showIndicator) {
            paint.setColor(colors[getProgress()]);
            // The indicator is one stroke wider than the cell on each side and ends three strokes
            // above the midline, which leaves a gap over the cells.
            canvas.drawRect(getProgress() * cellWidth - strokeWidth, 0, (getProgress() + 1) * cellWidth + strokeWidth, indicatorY - strokeWidth * 3, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a 500 px width with 12 slots gives 41 px cells and leaves 8 px
        // unpainted at the right end.
        cellWidth = getWidth() / colors.length;
        indicatorY = 0.5f * getHeight();
        outlinePath.reset();
        // The path draws the top edge and the right edge, then a diagonal back to the top-left
        // corner, then the left and bottom edges, giving a crossed box; the -1 keeps the right and
        // bottom lines inside the cell.
        outlinePath.moveTo(0, indicatorY);
        outlinePath.lineTo(cellWidth - 1, indicatorY);
        outlinePath.lineTo(cellWidth - 1, getHeight() - 1);
        outlinePath.lineTo(0, indicatorY);
        outlinePath.lineTo(0, getHeight() - 1);
        outlinePath.lineTo(cellWidth - 1, getHeight() - 1);
    }
}
