// Stands in for c.editor.common.gpu.GpuImageRenderer (the photo editor library's off-screen GPUImage renderer, not in the tree).
package c.editor.common.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Off-screen GPUImage: setImage, setFilter, then getFilteredBitmap renders into a new bitmap.
 */
public class GpuImageRenderer extends GPUImage {

    public GpuImageRenderer(Context context) {
        super(context);
    }

    public Bitmap getFilteredBitmap() {
        return getBitmapWithFilterApplied();
    }
}
