/*
 * Draws its image clipped to a circle, a rounded rectangle or an oval, with a border stroke on
 * top. Shape, border colour and width, a default corner radius and four per-corner radii come from
 * styled attributes in the constructor. onMeasure makes the circle square and derives its radius,
 * and onSizeChanged builds inset bounds for the other shapes. onDraw then turns the drawable into
 * a bitmap shader scaled to the view, fills the shape with it and strokes the border.
 */
package com.alterel.main.gallery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import common.ui.res.Styleables;
import common.util.view.ViewUtils;

public class RoundImageView extends AppCompatImageView {

    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Rebuilt on every draw from the current drawable; the fill paint uses it so that filling the
     * shape paints the image.
     */
    private BitmapShader shader;
    private RectF bounds;
    private Path clipPath;

    // 0 = circle, 1 = rounded rectangle, otherwise oval
    private int shapeType;
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private float topLeftRadius;
    private float bottomLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;

    /**
     * Holds the shader's scale and centring offsets; the same instance is reused across draws.
     */
    private Matrix shaderMatrix;
    /**
     * Side of the square chosen in onMeasure; it is set only for the circle shape.
     */
    private int size;
    /**
     * Circle radius inset by half the border so the centred stroke stays inside the view. For
     * example, size 100 and border 4 give 50 - 2 = 48.
     */
    private float radius;
    /**
     * Chooses the rectangle and oval scaling in onDraw: false covers the view and crops the
     * overflow, and true fits the whole image inside.
     */
    private boolean fitInside = false;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ROUND_IMAGE_VIEW, defStyleAttr, 0);

        // Unset attributes fall back to the oval shape, a white border, zero border width and a
        // 10dp corner radius. Per-corner radii default to 0, which leaves cornerRadius in effect.
        shapeType = a.getInt(7, 2);
        borderColor = a.getColor(0, Color.WHITE);
        borderWidth = a.getDimension(1, 0);
        cornerRadius = a.getDimension(2, ViewUtils.dpToPx(context, 10.0F));
        topLeftRadius = a.getDimension(4, 0);
        bottomLeftRadius = a.getDimension(3, 0);
        topRightRadius = a.getDimension(6, 0);
        bottomRightRadius = a.getDimension(5, 0);

        a.recycle();

        clipPath = new Path();
        shaderMatrix = new Matrix();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the circle overrides the measured size, taking the smaller spec size for both
        // sides. For example, specs of 300 by 200 give a 200 by 200 view.
        if (shapeType == 0) {
            size = Math.min(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec)
            );

            // size / 2 is integer division, so an odd size rounds down before the half-border is
            // subtracted. For example, size 101 and border 3 give 50 - 1.5 = 48.5.
            radius = (size / 2) - (borderWidth / 2f);

            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(
            int w,
            int h,
            int oldw,
            int oldh
    ) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are inset by half the border width so the whole stroke lands inside the view. For
        // example, a 200 by 100 view with border 4 gets (2, 2, 198, 98).
        if (shapeType == 1 || shapeType == 2) {
            bounds = new RectF(
                     borderWidth / 2f,
                     borderWidth / 2f,
                    w- borderWidth / 2f,
                    h - borderWidth / 2f
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke colour and width are set before the early return below, which paints nothing when
        // no drawable is set.
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);

        if (getDrawable() == null) {
            return;
        }

        final Drawable imgDrawable = getDrawable();
        if (imgDrawable != null) {
            Bitmap bitmap;
            if (imgDrawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) imgDrawable).getBitmap();
            } else {
                int widthImg = imgDrawable.getIntrinsicWidth() > 0 ? imgDrawable.getIntrinsicWidth() : getWidth();
                int heightImg = imgDrawable.getIntrinsicHeight() > 0 ? imgDrawable.getIntrinsicHeight() : getHeight();
                // Non-bitmap drawables are rendered into a fresh bitmap at their intrinsic size on
                // every draw; one without an intrinsic size (a colour reports -1) takes the view's.
                bitmap = Bitmap.createBitmap(widthImg, heightImg, Bitmap.Config.ARGB_8888);
                Canvas canvasDrawable = new Canvas(bitmap);
                imgDrawable.setBounds(0, 0, widthImg, heightImg);
                imgDrawable.draw(canvasDrawable);

            }

            if (bitmap != null) {
                // CLAMP extends the edge pixels beyond the bitmap, so any area the scaled image
                // misses takes its edge colours.
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                float minScale = 1f;
                // The circle scales the bitmap so its shorter side equals size, then shifts it to
                // centre the longer side. For example, a 400 by 200 bitmap with size 100 scales by
                // 0.5 to 200 by 50 and shifts left by 50.
                if (shapeType == 0) {
                    int smallestBitmapSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    minScale = (1f * size) / smallestBitmapSize;
                    float tX = (minScale * bitmap.getWidth() - size) / 2f;
                    float tY = ((minScale * bitmap.getHeight()) - size) / 2f;
                    shaderMatrix.setTranslate(-tX, -tY);
                } else if (shapeType == 1 || shapeType == 2) {
                    // When the bitmap already matches the view size, the scale stays 1 and no new
                    // offset is set.
                    if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                        if (fitInside) {
                            minScale = Math.min(
                                    (1f * getWidth()) / bitmap.getWidth(),
                                    (1f * getHeight()) / bitmap.getHeight()
                            );
                        } else {
                            // The larger ratio makes both sides at least the view's size, and the
                            // overflow is split evenly on each side. For example, a 100 by 50
                            // bitmap in a 200 by 200 view scales by 4 to 400 by 200 and shifts
                            // left by 100.
                            minScale = Math.max(
                                    (1f * getWidth()) / bitmap.getWidth(),
                                    (1f * getHeight()) / bitmap.getHeight()
                            );
                        }

                        float tX = ((minScale * bitmap.getWidth()) - getWidth()) / 2f;
                        float tY = ((minScale * bitmap.getHeight()) - getHeight()) / 2f;
                        shaderMatrix.setTranslate(-tX, -tY);

                    }
                }
                // preScale is applied before the translation, so the bitmap is scaled first and
                // then shifted by the offsets, which are measured in view pixels.
                shaderMatrix.preScale(minScale, minScale);

                shader.setLocalMatrix(shaderMatrix);
                shader.setLocalMatrix(shaderMatrix);
                fillPaint.setShader(shader);

            }
        }

        // When all four per-corner radii are 0, cornerRadius applies to every corner. Otherwise
        // the four values are used as given, so a corner left at 0 stays square.
        if (shapeType == 1) {
            clipPath.reset();
            if ((topLeftRadius == 0) && (bottomLeftRadius == 0) && (topRightRadius == 0) && (bottomRightRadius == 0)) {
                clipPath.addRoundRect(
                        bounds,
                        new float[]{
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius,
                                cornerRadius, cornerRadius
                        },
                        Path.Direction.CW
                );
            } else {
                // Path expects the radii in the order top-left, top-right, bottom-right,
                // bottom-left, each as an x and y pair.
                clipPath.addRoundRect(
                        bounds,
                        new float[]{
                                topLeftRadius, topLeftRadius,
                                topRightRadius, topRightRadius,
                                bottomRightRadius,bottomRightRadius,
                                bottomLeftRadius, bottomLeftRadius
                        },
                        Path.Direction.CW
                );
            }
            // The fill is drawn first and the border second, so the stroke covers the image edge.
            canvas.drawPath(clipPath, fillPaint);
            canvas.drawPath(clipPath, strokePaint);
        } else if (shapeType == 0) {
            // The centre is radius plus half the border, which equals size / 2 rounded down, so
            // the circle sits centred in the square view.
            canvas.drawCircle(radius + (borderWidth / 2f), radius + (borderWidth / 2f), radius, fillPaint);
            canvas.drawCircle(radius + (borderWidth / 2f), radius + (borderWidth / 2f), radius, strokePaint);
        } else {
            // Any shape value other than 0 or 1 draws an oval filling bounds.
            canvas.drawOval(bounds, fillPaint);
            canvas.drawOval(bounds, strokePaint);
        }
    }
}
