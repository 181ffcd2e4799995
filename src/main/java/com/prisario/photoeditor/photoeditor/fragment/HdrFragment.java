/*
 * Builds an HDR-style GPUImage filter group from one 0-100 strength (default 60). Shadows,
 * highlights, contrast, sharpening and saturation all scale linearly with p = value / 100 and
 * apply in the order they are added.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import alterel.phone.memory.booster.cleaner.R;

/**
 * HDR look: lifts shadows, holds back highlights, then adds contrast, detail and colour; the
 * slider is the strength.
 */
public class HdrFragment extends GpuToolFragment {

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_hdr;
    }

    @Override
    protected int getDefaultValue(int option) {
        return 60;
    }

    @Override
    protected GPUImageFilter createFilter() {
        float p = values[0] / 100f;
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        // At p=1, shadows lift by 0.5 and highlights drop to 0.7. At p=0, every filter in the
        // group is at its neutral setting.
        group.addFilter(new GPUImageHighlightShadowFilter(0.5f * p, 1f - 0.3f * p));
        group.addFilter(new GPUImageContrastFilter(1f + 0.3f * p));
        // The default of 60 gives contrast 1.18, sharpness 0.72 and saturation 1.09.
        group.addFilter(new GPUImageSharpenFilter(1.2f * p));
        group.addFilter(new GPUImageSaturationFilter(1f + 0.15f * p));
        return group;
    }
}
