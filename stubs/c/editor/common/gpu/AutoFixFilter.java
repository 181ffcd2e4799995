// Stands in for c.editor.common.gpu.AutoFixFilter (the photo editor library's one-tap enhancement filter, not in the tree).
package c.editor.common.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * One-tap enhancement: stretches the levels a little, then adds contrast, colour and sharpness.
 */
public class AutoFixFilter extends GPUImageFilterGroup {

    public AutoFixFilter() {
        GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
        levels.setMin(0.04f, 1.05f, 0.96f);
        addFilter(levels);
        addFilter(new GPUImageContrastFilter(1.1f));
        addFilter(new GPUImageSaturationFilter(1.2f));
        addFilter(new GPUImageSharpenFilter(0.3f));
    }
}
