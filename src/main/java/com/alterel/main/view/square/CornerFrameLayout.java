/*
 * Clips the children of this frame to a rounded rectangle whose corner radii come from XML
 * attributes. The constructor fills radii once, onSizeChanged turns them into a clipPath covering
 * the whole view, and dispatchDraw clips the children's drawing to that path.
 */
package com.alterel.main.view.square;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import alterel.phone.memory.booster.cleaner.R;

import java.util.Arrays;

public class CornerFrameLayout extends FrameLayout {
    /**
     * radii[0], radii[1]: 左上
     * radii[2], radii[3]: 右上
     * radii[4], radii[5]: 右下
     * radii[6], radii[7]: 左下
     */
    private float[] radii = new float[8];
    /**
     * Rebuilt on every size change; until the first one it is empty.
     */
    private Path clipPath = new Path();

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerFrameLayout);
            // A single corner_radius overrides all four per-corner attributes; any corner
            // attribute left unset falls back to 0, a square corner.
            if (typedArray.hasValue(R.styleable.CornerFrameLayout_corner_radius)) {
                float radiusOfAll = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radius, 0);
                Arrays.fill(radii, radiusOfAll);
            } else {
                float radiusOfLeftTop = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radius_left_top, 0);
                float radiusOfRightTop = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radius_right_top, 0);
                float radiusOfBottomLeft = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radius_bottom_left, 0);
                float radiusOfBottomRight = typedArray.getDimension(R.styleable.CornerFrameLayout_corner_radius_bottom_right, 0);
                // Each corner takes two equal entries, x and y radius, in the top-left, top-right,
                // bottom-right, bottom-left order that addRoundRect reads.
                radii[0] = radiusOfLeftTop;
                radii[1] = radiusOfLeftTop;
                radii[2] = radiusOfRightTop;
                radii[3] = radiusOfRightTop;
                radii[4] = radiusOfBottomRight;
                radii[5] = radiusOfBottomRight;
                radii[6] = radiusOfBottomLeft;
                radii[7] = radiusOfBottomLeft;
            }
            typedArray.recycle();
        }

        // Software rendering is set after the attributes are read, so clipPath in dispatchDraw is
        // applied by the software canvas rather than a hardware one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The rectangle spans the full view, so a 300x200 view with radius 40 gets four 40-pixel
        // arcs at its own edges.
        RectF rect = new RectF(0, 0, w, h);
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
