/*
 * Blurs the whole photo with a GPUImage Gaussian blur, driven by the single slider value that
 * GpuToolFragment keeps in values[0].
 */
package com.prisario.photoeditor.photoeditor.fragment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Gaussian blur of the whole photo; the slider is the blur size.
 */
public class BlurFragment extends GpuToolFragment {

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_blur;
    }

    @Override
    protected int getDefaultValue(int option) {
        return 30;
    }

    @Override
    protected GPUImageFilter createFilter() {
        // The 0-100 slider maps to a blur size from 0 to 5. The default of 30 gives 1.5.
        return new GPUImageGaussianBlurFilter(values[0] / 20f);
    }
}
