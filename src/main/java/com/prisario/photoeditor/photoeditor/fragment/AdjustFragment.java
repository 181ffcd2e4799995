/*
 * Builds one GPUImage filter group from five sliders. value() maps each slider to -1..1, so the
 * default of 50 is neutral.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Brightness, contrast, saturation, exposure and sharpness, all applied together; each slider
 * is neutral in the middle.
 */
public class AdjustFragment extends GpuToolFragment {

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_adjust;
    }

    @Override
    protected int getOptionsRes() {
        return R.array.photoeditor_adjust_options;
    }

    @Override
    protected int getDefaultValue(int option) {
        return 50;
    }

    @Override
    protected boolean isTwoWay(int option) {
        return true;
    }

    @Override
    protected GPUImageFilter createFilter() {
        // Option indexes 0 to 4 feed brightness, contrast, saturation, exposure and sharpness in
        // that order. At 50 these give 0, 1, 1, 0 and 0, the filters' no-change values. At 100
        // they give 0.3, 1.5, 2, 1 and 2, and at 0 they give -0.3, 0.5, 0, -1 and -2.
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(new GPUImageBrightnessFilter(0.3f * value(0)));
        group.addFilter(new GPUImageContrastFilter(1f + 0.5f * value(1)));
        group.addFilter(new GPUImageSaturationFilter(1f + value(2)));
        group.addFilter(new GPUImageExposureFilter(value(3)));
        group.addFilter(new GPUImageSharpenFilter(2f * value(4)));
        return group;
    }

    // The slider value of an option as -1..1.
    private float value(int option) {
        // For example, 75 gives 0.5 and 25 gives -0.5.
        return (values[option] - 50) / 50f;
    }
}
