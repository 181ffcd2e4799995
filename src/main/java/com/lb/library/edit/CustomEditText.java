/*
 * Draws a filled bar along the bottom edge of an AppCompat edit field, with its height, color and
 * visibility taken from XML attributes. The constructor reads these settings once, reserves bottom
 * padding for the bar and sets up the paint. onDraw then paints the bar over the normal text on
 * every frame, and can recolor it from the current text color.
 */
package com.lb.library.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.DensityUtils;

import com.lb.library.Styleables;

public class CustomEditText extends AppCompatEditText {

    private int strokeColor = Color.WHITE;
    private boolean useTextColor = true;
    private boolean showUnderline = true;
    private final Rect underlineRect = new Rect();
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int underlineHeight;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default bar height is 1dp converted to pixels by DensityUtils.dp2px; an XML value
        // overrides it.
        underlineHeight = DensityUtils.dp2px(context, 1.0F);
        if (attrs != null) {
            TypedArray typedArray = getResources().obtainAttributes(attrs, Styleables.customEditText);
            underlineHeight = typedArray.getDimensionPixelOffset(R.styleable.CustomEditText_cet_underlineHeight, underlineHeight);
            strokeColor = typedArray.getColor(R.styleable.CustomEditText_cet_strokeColor, strokeColor);
            useTextColor = typedArray.getBoolean(R.styleable.CustomEditText_cet_colorFromText, useTextColor);
            showUnderline = typedArray.getBoolean(R.styleable.CustomEditText_cet_showUnderline, showUnderline);
            typedArray.recycle();
        }
        // Raises bottom padding to at least the bar height so text is not drawn under the bar,
        // e.g. a 3px bar with 2px padding becomes 3px; larger padding is kept.
        if (showUnderline && getPaddingBottom() < underlineHeight) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), underlineHeight);
        }
        underlinePaint.setStrokeWidth(underlineHeight);
        underlinePaint.setColor(strokeColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showUnderline && underlineHeight > 0) {
            if (useTextColor) {
                // Recolored on each frame so the bar follows text color state changes; when
                // useTextColor is false the strokeColor set in the constructor stays.
                underlinePaint.setColor(getCurrentTextColor());
            }
            underlineRect.set(0, 0, getWidth(), underlineHeight);
            // onDraw's canvas is shifted by the scroll, so the scroll is added back to keep the
            // bar at the visible bottom: height 100, bar 2 and scrollY 40 put its top at 138.
            underlineRect.offsetTo(getScrollX(), getScrollY() + getHeight() - underlineHeight);
            canvas.drawRect(underlineRect, underlinePaint);
        }
    }
}
