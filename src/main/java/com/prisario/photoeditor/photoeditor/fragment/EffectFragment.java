/*
 * Offers four GPUImage effects chosen by option index. Each filter is rebuilt from the chosen
 * option's 0-100 slider value, scaled to p in 0..1, with 50 as every option's default.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Vignette, cartoon, emboss and posterize; the slider is the strength of the chosen one.
 */
public class EffectFragment extends GpuToolFragment {

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_effect;
    }

    @Override
    protected int getOptionsRes() {
        return R.array.photoeditor_effect_options;
    }

    @Override
    protected int getDefaultValue(int option) {
        return 50;
    }

    @Override
    protected GPUImageFilter createFilter() {
        // p is 0 at the slider's left end and 1 at its right end.
        float p = values[option] / 100f;
        switch (option) {
            case 0:
                // The vignette start falls from 0.8 at p=0 to 0.2 at p=1, with the black fading in
                // up to 0.85.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.8f - 0.6f * p, 0.85f);
            case 1:
                // The edge threshold drops from 0.8 to 0.2 as p grows, with 10 quantization
                // levels.
                return new GPUImageToonFilter(0.8f - 0.6f * p, 10f);
            case 2:
                return new GPUImageEmbossFilter(4f * p);
            default:
                // Colour levels fall from 32 at p=0 to 2 at p=1; the default of 50 gives 17. Any
                // option index from 3 upward lands here.
                return new GPUImagePosterizeFilter(Math.round(32 - 30 * p));
        }
    }
}
