// Stand-in for the ad SDK's AdManager (com.prisario.adv): no ad ever loads or shows, so callers go straight on.
package com.prisario.adv;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.prisario.adv.core.strategy.AdStrategy;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get(AdStrategy strategy) {
        return INSTANCE;
    }

    public static boolean isPopupReady() {
        return false;
    }

    public static void showPopup(Activity activity) {
    }

    public void init(Context context, AdConfig config) {
    }

    public boolean isShowing() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void prepare() {
    }

    public void show() {
    }

    public void showOnExit(Activity activity, Runnable then) {
        then.run();
        activity.finish();
    }

    public void showInterstitial(Activity activity, Runnable then) {
        then.run();
    }

    public void showBanner(ViewGroup parent) {
    }
}
