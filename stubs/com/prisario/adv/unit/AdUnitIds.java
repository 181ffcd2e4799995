// Stand-in for the ad SDK's unit ids (com.prisario.adv): it keeps nothing, as no ad is ever loaded.
package com.prisario.adv.unit;

public class AdUnitIds {

    public AdUnitIds addBanner(String key, String id) {
        return this;
    }

    public AdUnitIds addInterstitial(String key, String id) {
        return this;
    }

    public AdUnitIds addRect(String key, String id) {
        return this;
    }

    public AdUnitIds addNative(String key, String id) {
        return this;
    }
}
