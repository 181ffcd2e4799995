package com.prisario.photoeditor.videoeditor.rangeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lb.library.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of video frames with two handles that pick a range of tick indices (0 to tickCount - 1).
 * The left handle stands left of its tick and the right handle right of its tick, so the frames
 * fill the space between the two handle widths at the ends.
 */
public class RangeBar extends View {

    public interface OnRangeChangeListener {
        /**
         * A handle moved to another tick; left is always below right.
         */
        void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex);
    }

    public interface OnRangeSeekListener {
        /**
         * A handle was grabbed.
         */
        void onSeekStart(RangeBar rangeBar);

        /**
         * The handle was let go at the given range.
         */
        void onSeekStop(RangeBar rangeBar, int leftIndex, int rightIndex);
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final int handleWidth;
    private List<Bitmap> thumbnails = new ArrayList<>();
    /**
     * At least 2, so that tickX never divides by zero.
     */
    private int tickCount = 2;
    private int leftIndex = 0;
    /**
     * Kept so that 0 <= leftIndex < rightIndex <= tickCount - 1, by setTickCount and moveHandle.
     */
    private int rightIndex = 1;
    private int dragging = NONE;
    private OnRangeChangeListener rangeChangeListener;
    private OnRangeSeekListener rangeSeekListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleWidth = DensityUtils.dp2px(context, 12);
    }

    /**
     * Sets the number of ticks (at least 2) and selects the whole range.
     */
    public void setTickCount(int tickCount) {
        this.tickCount = Math.max(2, tickCount);
        leftIndex = 0;
        rightIndex = this.tickCount - 1;
        invalidate();
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        rangeChangeListener = listener;
    }

    public void setOnRangeSeekListener(OnRangeSeekListener listener) {
        rangeSeekListener = listener;
    }

    /**
     * Frames drawn side by side, in time order, across the bar.
     */
    public void setThumbnails(List<Bitmap> thumbnails) {
        // Stored by reference, so later changes to the list show on the next draw.
        this.thumbnails = thumbnails;
        invalidate();
    }

    private float trackWidth() {
        // The width between the two handles. It stays at least 1 so that moveHandle can divide by
        // it before layout.
        return Math.max(1, getWidth() - 2 * handleWidth);
    }

    private float tickX(int index) {
        // For example, a width of 1024 with 12 px handles and 101 ticks gives a track of 1000,
        // which puts tick 50 at x 512.
        return handleWidth + trackWidth() * index / (tickCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int count = thumbnails.size();
        for (int i = 0; i < count; i++) {
            // Each frame gets an equal share of the track, whatever the count, and is stretched to
            // fill its box.
            rect.set((int) (handleWidth + trackWidth() * i / count), 0,
                    (int) (handleWidth + trackWidth() * (i + 1) / count), height);
            canvas.drawBitmap(thumbnails.get(i), null, rect, paint);
        }
        float left = tickX(leftIndex);
        float right = tickX(rightIndex);
        // Dims the frames outside the range.
        paint.setColor(0x99000000);
        // The dimming reaches the view edges, and the handles are drawn over it afterwards.
        canvas.drawRect(0, 0, left, height, paint);
        canvas.drawRect(right, 0, getWidth(), height, paint);
        // The handles and the frame lines along the range.
        paint.setColor(Color.WHITE);
        canvas.drawRect(left - handleWidth, 0, left, height, paint);
        canvas.drawRect(right, 0, right + handleWidth, height, paint);
        float line = handleWidth / 4f;
        canvas.drawRect(left, 0, right, line, paint);
        canvas.drawRect(left, height - line, right, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle is taken, if the touch is within two handle widths of it.
                float toLeft = Math.abs(x - (tickX(leftIndex) - handleWidth / 2f));
                float toRight = Math.abs(x - (tickX(rightIndex) + handleWidth / 2f));
                // A tie goes to the left handle.
                dragging = Math.min(toLeft, toRight) > 2 * handleWidth ? NONE : toLeft <= toRight ? LEFT : RIGHT;
                if (dragging == NONE) {
                    // Returning false on down means no later events of this gesture come to the
                    // bar.
                    return false;
                }
                // Keeps a parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (rangeSeekListener != null) {
                    rangeSeekListener.onSeekStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    // Applies the release point too, so the stop reports the final ticks.
                    moveHandle(x);
                    dragging = NONE;
                    if (rangeSeekListener != null) {
                        rangeSeekListener.onSeekStop(this, leftIndex, rightIndex);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Puts the dragged handle on the tick nearest x, keeping the left tick below the right one.
     */
    private void moveHandle(float x) {
        // For example, with 101 ticks, a track of 1000 and x at 512: 500 / 1000 * 100 = 50. A
        // touch outside the track gives an out-of-range index, which is clamped next.
        int index = Math.round((x - handleWidth) / trackWidth() * (tickCount - 1));
        int left = leftIndex;
        int right = rightIndex;
        if (dragging == LEFT) {
            // The left handle stays at least one tick below the right.
            left = Math.max(0, Math.min(index, rightIndex - 1));
        } else if (dragging == RIGHT) {
            // The right handle stays at least one tick above the left.
            right = Math.min(tickCount - 1, Math.max(index, leftIndex + 1));
        }
        // Listeners hear only real tick changes, not every move.
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            if (rangeChangeListener != null) {
                rangeChangeListener.onRangeChanged(this, leftIndex, rightIndex);
            }
        }
    }
}
