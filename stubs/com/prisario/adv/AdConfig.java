// Stand-in for the ad SDK's configuration (com.prisario.adv): it keeps nothing, as no ad is ever shown.
package com.prisario.adv;

import com.prisario.adv.unit.AdUnitIds;

public class AdConfig {

    public AdConfig enableBanner() {
        return this;
    }

    public AdConfig enableInterstitial() {
        return this;
    }

    public AdConfig enableRect() {
        return this;
    }

    public AdConfig enableNative() {
        return this;
    }

    public AdConfig enableAppWall() {
        return this;
    }

    public AdConfig enableGift() {
        return this;
    }

    public AdConfig enableExit() {
        return this;
    }

    public AdConfig enableSplash() {
        return this;
    }

    public AdConfig enableRecommend() {
        return this;
    }

    public AdConfig setAdUnitIds(AdUnitIds ids) {
        return this;
    }

    public AdConfig setDebug(boolean debug) {
        return this;
    }
}
