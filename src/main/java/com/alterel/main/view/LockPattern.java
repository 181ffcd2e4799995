/*
 * Touch events build an ordered list of cell indexes. ACTION_DOWN clears the old pattern and
 * starts a new one, each move adds the cell under the finger, and ACTION_UP stops drawing and
 * passes the result to report. onDraw renders dots, the joined trail and a line to the finger from
 * that same state. cellSize, centerX and centerY place a square 3x3 grid in the middle of the
 * view. error is set only through showError and cleared by clearPattern, which every new
 * touch-down calls.
 */
package com.alterel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern input. A drawn pattern goes to the listener as the indexes of its cells; one shorter
 * than 4 cells goes to onPatternError. The trail shows only while the gesture is visible, and
 * showError draws it in red until clearPattern. Input is off while the view is disabled.
 */
public class LockPattern extends View {

    /**
     * Patterns with fewer cells go to onPatternError instead.
     */
    private static final int MIN_POINTS = 4;
    private static final int COLOR_DOT = 0xFFB0BEC5;
    private static final int COLOR_TRAIL = 0xFF1E88E5;
    private static final int COLOR_ERROR = 0xFFE53935;

    /**
     * Cells are kept in drawing order with no repeats, since addCellAt skips cells already in the
     * list.
     */
    private final List<Integer> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LockPatternListener listener;
    private boolean gestureVisible = true;
    private boolean error;
    /**
     * drawing is true from touch-down to touch-up; it gates move handling and the line to the
     * finger.
     */
    private boolean drawing;
    /**
     * The last touch point, read by onDraw for the line from the last cell to the finger.
     */
    private float touchX;
    private float touchY;

    public LockPattern(Context context) {
        this(context, null);
    }

    public LockPattern(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setListener(LockPatternListener listener) {
        this.listener = listener;
    }

    public void setGestureVisible(boolean visible) {
        gestureVisible = visible;
        invalidate();
    }

    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void showError() {
        error = true;
        invalidate();
    }

    public void clearPattern() {
        cells.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    /**
     * The grid is square, sized on the shorter side; a 300x450 view gives 100 per cell.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int cell) {
        // The first term is the margin that centers the grid. For 300x450 and cell 4: x = 0 +
        // 1.5*100 = 150, y = 75 + 1.5*100 = 225.
        return (getWidth() - 3 * cellSize()) / 2 + (cell % 3 + 0.5f) * cellSize();
    }

    private float centerY(int cell) {
        return (getHeight() - 3 * cellSize()) / 2 + (cell / 3 + 0.5f) * cellSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the whole gesture, so later events of it never arrive.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addCellAt(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    report();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        // Redrawn on every event so the line to the finger follows the touch.
        invalidate();
        return true;
    }

    private void addCellAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            // The hit radius is 35% of a cell, 35px at 100px. At most one new cell is taken per
            // event.
            if (!cells.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) < cellSize() * 0.35f) {
                // A straight stroke over a cell between two others takes that cell too.
                if (!cells.isEmpty()) {
                    int last = cells.get(cells.size() - 1);
                    int middle = (last + i) / 2;
                    // Even row and column sums mean the cells are two apart in one row, column or
                    // diagonal, so a cell lies between them: 0 to 8 adds 4 and 0 to 6 adds 3,
                    // while 0 to 5 (rows 0+1) adds nothing.
                    if ((last / 3 + i / 3) % 2 == 0 && (last % 3 + i % 3) % 2 == 0 && !cells.contains(middle)) {
                        cells.add(middle);
                    }
                }
                cells.add(i);
                return;
            }
        }
    }

    private void report() {
        // Without a listener the pattern stays drawn and nothing is reported.
        if (listener == null) {
            return;
        }
        if (cells.size() < MIN_POINTS) {
            listener.onPatternError(cells.size());
            return;
        }
        // Each index is one digit, so they join without separators: 0,4,8,5 gives "0485".
        StringBuilder pattern = new StringBuilder();
        for (int cell : cells) {
            pattern.append(cell);
        }
        listener.onPatternInput(pattern.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        // An error shows the trail even when the gesture is hidden.
        boolean showTrail = gestureVisible || error;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            boolean marked = showTrail && cells.contains(i);
            paint.setColor(marked ? (error ? COLOR_ERROR : COLOR_TRAIL) : COLOR_DOT);
            // Cells in the trail are drawn larger, at 0.12 of a cell against 0.07.
            canvas.drawCircle(centerX(i), centerY(i), size * (marked ? 0.12f : 0.07f), paint);
        }
        if (!showTrail || cells.isEmpty()) {
            return;
        }
        paint.setColor(error ? COLOR_ERROR : COLOR_TRAIL);
        paint.setStrokeWidth(size * 0.06f);
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)), centerX(cells.get(i)), centerY(cells.get(i)), paint);
        }
        // While the finger is down, a line runs from the last cell to the touch point.
        if (drawing) {
            int last = cells.get(cells.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
