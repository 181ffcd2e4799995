/*
 * Applies one of six preset colour matrices through GPUImageColorMatrixFilter. The option index
 * picks the matrix, and the slider (0-100, default 100) sets the intensity passed to the filter.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Preset colour filters; the slider is the strength of the chosen one.
 */
public class FilterFragment extends GpuToolFragment {

    // 4x4 colour matrices, one row of weights (r, g, b, a) per output channel.
    private static final float[][] MATRICES = {
            {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1},
            {0.3588f, 0.7044f, 0.1368f, 0, 0.2990f, 0.5870f, 0.1140f, 0, 0.2392f, 0.4696f, 0.0912f, 0, 0, 0, 0, 1},
            {0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 1},
            {1.1f, 0, 0, 0, 0, 1.02f, 0, 0, 0, 0, 0.85f, 0, 0, 0, 0, 1},
            {0.85f, 0, 0, 0, 0, 1f, 0, 0, 0, 0, 1.15f, 0, 0, 0, 0, 1},
            {0.9f, 0.1f, 0.1f, 0, 0.1f, 0.8f, 0.1f, 0, 0.1f, 0.1f, 0.6f, 0, 0, 0, 0, 1},
    };

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_filters;
    }

    @Override
    protected int getOptionsRes() {
        return R.array.photoeditor_filter_options;
    }

    @Override
    protected int getDefaultValue(int option) {
        return 100;
    }

    @Override
    protected GPUImageFilter createFilter() {
        // The option index indexes MATRICES directly, so the options array can have no more
        // entries than its six rows. The slider value divided by 100 gives the intensity, for
        // example 0.5 at 50.
        return new GPUImageColorMatrixFilter(values[option] / 100f, MATRICES[option]);
    }
}
