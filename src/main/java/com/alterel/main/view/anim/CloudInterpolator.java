package com.alterel.main.view.anim;

import android.view.animation.Interpolator;

/**
 * Eases the cloud in like a puff: fast at first, then slowing to rest (1 - (1 - x)^3, so half the
 * time already covers 87.5% of the change).
 */
public class CloudInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // The slope is 3(1 - x)^2: three times linear speed at the start, zero at the end.
        float rest = 1f - input;
        return 1f - rest * rest * rest;
    }
}
