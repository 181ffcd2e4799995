/*
 * A frame layout that holds a GL surface view and a GPUImage renderer bound to it, and passes
 * filter, image and background-color calls on to the renderer. setFilter stores the filter, hands
 * it to the renderer and asks the surface to redraw. getFilter falls back to the renderer's own
 * filter when none was set here. onMeasure shrinks the view to a fixed width-to-height ratio
 * whenever ratio is nonzero.
 */
package com.prisario.photoeditor.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import common.lib.core.image.GPUImage;
import common.lib.core.image.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private GPUImageFilter filter;
    private GLSurfaceView glSurfaceView;
    private GPUImage gpuImage;

    public GPUImageListener listener = null;

    private float ratio = 0.0f;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glSurfaceView = new PhotoGLSurfaceView(this, context, attrs);
        addView(glSurfaceView);
        gpuImage = new GPUImage(context);
        gpuImage.setGLSurfaceView(glSurfaceView);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
        glSurfaceView.requestRender();
    }

    public GPUImageFilter getFilter() {
        if (filter == null) {
            return gpuImage.getFilter();
        }
        return filter;
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void requestRender() {
        glSurfaceView.requestRender();
    }

    public void setBackgroundColor(float red, float green, float blue) {
        gpuImage.setBackgroundColor(red, green, blue);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.ratio != 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Keeps the full width when the matching height fits, otherwise keeps the full height:
            // with ratio 1.5, 1000x1200 becomes 1000x667 and 1000x600 becomes 900x600.
            if (((float) width) / this.ratio < ((float) height)) {
                height = Math.round(((float) width) / this.ratio);
            } else {
                width = Math.round(this.ratio * ((float) height));
            }
            // Both sizes are passed down as EXACTLY so the layout takes the fitted box rather than
            // the space offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
