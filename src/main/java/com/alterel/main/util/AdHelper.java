/*
 * Wraps an ad manager and app wall library: initAds registers the enabled ad features and binds
 * each string key to a unit ID, and the show methods select ads through strategies built from
 * those same keys. Two interstitial paths are paced by counters: an in-memory count of exit calls
 * and the open count persisted in AppPrefs. showInterstitialThen and showPendingAd share the
 * static adPending flag, so a popup found ready by the first can be shown later by the second.
 */
package com.alterel.main.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.prisario.adv.AdConfig;
import com.prisario.adv.AdManager;
import com.prisario.adv.core.strategy.AdStrategy;
import com.prisario.adv.core.strategy.OrderStrategy;
import com.prisario.adv.core.strategy.OrderStrategyBuilder;
import com.prisario.adv.core.strategy.RateStrategy;
import com.prisario.adv.core.util.NetworkUtil;
import com.prisario.adv.unit.AdUnitIds;
import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.AppWallOptions;
import com.lb.library.LogUtil;

public final class AdHelper {

    /**
     * Set by showInterstitialThen when a popup is ready; showPendingAd shows that popup and clears
     * the flag.
     */
    private static boolean adPending;
    /**
     * Static and not persisted, so it restarts from 0 in each new process.
     */
    private static int showCount;

    public static void showInterstitial() {
        OrderStrategy strategy = new OrderStrategyBuilder()
            .setMainKey("ADMOB_INTERSTITIAL_MAIN").setExtraKey("ADMOB_INTERSTITIAL_MAINEXTRA", 1);
        // Nothing happens when an ad is already showing or none is loaded.
        if (!AdManager.get(strategy).isShowing()) {
            if (AdManager.get(strategy).isLoaded()) {
                AdManager.get(strategy).prepare();
                AdManager.get(strategy).show();
            }
        }
    }

    public final static void showInterstitialOrFinish(Activity activity) {
        OrderStrategy strategy = new OrderStrategyBuilder()
                .setMainKey("ADMOB_INTERSTITIAL_MAIN").setExtraKey("ADMOB_INTERSTITIAL_MAINEXTRA", 1);
        // Only every third call tries to show an ad; otherwise the activity is finished directly.
        if (++showCount % 3 == 0 && (AdManager.get(strategy).isLoaded()
                || AppWallManager.getInstance().getDataSource().isReady() && NetworkUtil.isNetworkAvailable())) {
            // && binds tighter than ||, so this path needs a loaded interstitial or a ready app
            // wall with network; the activity is then handed to showOnExit with a no-op callback
            // instead of being finished here.
            AdManager.get(strategy).showOnExit(activity, new EmptyRunnable());
        } else {
            activity.finish();
        }
    }

    public final static void showInterstitialThen(Activity activity, Runnable action) {
        // Java's % keeps the sign, so count 0 gives (0 - 1) % 3 == -1 and skips the popup check;
        // counts 1, 4 and 7 run it.
        int count = AppPrefs.getInstance().getOpenCount();
        adPending = false;
        if ((count - 1) % 3 == 0) {
            AdManager.get((AdStrategy) null);
            adPending = AdManager.isPopupReady();
        }
        // With no popup waiting, the interstitial call receives action; otherwise action runs at
        // once and the popup waits for showPendingAd.
        if (!adPending) {
            AdManager.get(new RateStrategy()
                    .setMainKey("ADMOB_INTERSTITIAL_MAIN").setExtraKey("ADMOB_INTERSTITIAL_MAINEXTRA",50)).showInterstitial(activity, action);
        } else {
            action.run();
        }
        // Incremented on every call whichever branch ran, e.g. 4 is stored as 5.
        AppPrefs.getInstance().setPreferenceOpenCount(count + 1);
    }

    public final static void initAds(Context context) {
        // The app wall is initialised first; showInterstitialOrFinish later checks its data
        // source.
        AppWallManager.getInstance().init(context, new AppWallOptions().setDebug(LogUtil.DEBUG).build());
        AdManager.get((AdStrategy) null).init(context, new AdConfig()
                .enableBanner()
                .enableInterstitial()
                .enableRect()
                .enableNative()
                .enableAppWall()
                .enableGift()
                    .enableExit()
                    .enableSplash()
                .enableRecommend()
                .setAdUnitIds(new AdUnitIds()
                        .addBanner("ADMOB_BANNER_MAIN", "YOUR_BANNER_MAIN_UNIT_ID")
                        .addBanner("ADMOB_BANNER_EXTRA", "YOUR_BANNER_EXTRA_UNIT_ID")
                        .addInterstitial("ADMOB_INTERSTITIAL_MAIN", "YOUR_INTERSTITIAL_MAIN_UNIT_ID")
                        .addInterstitial("ADMOB_INTERSTITIAL_MAINEXTRA", "YOUR_INTERSTITIAL_MAINEXTRA_UNIT_ID")
                        .addRect("ADMOB_RECT_MAIN", "YOUR_RECT_MAIN_UNIT_ID")
                        .addNative("ADMOB_NATIVE_MAIN", "YOUR_NATIVE_MAIN_UNIT_ID")
                ).setDebug(LogUtil.DEBUG));
    }

    public static void showBanner(ViewGroup parent) {
        AdManager.get(new RateStrategy()
            .setMainKey("ADMOB_BANNER_MAIN").setExtraKey("ADMOB_BANNER_EXTRA", 50)).showBanner(parent);
    }

    public static void showPendingAd(Activity activity) {
        if (!adPending) {
            if (!AdManager.get((AdStrategy) null).isShowing()) {
                AdManager.get((AdStrategy) null);
                if (AdManager.isPopupReady()) {
                    // Move the open count to the start of the next group of three
                    int weight = (AppPrefs.getInstance().getOpenCount() - 1) / 3 + 1;
                    AppPrefs.getInstance().setPreferenceOpenCount(weight * 3 + 1);
                    AdManager.get((AdStrategy) null);
                    AdManager.showPopup(activity);
                }
            }
        } else {
            // A deferred popup is shown without rechecking readiness or whether an ad is already
            // showing.
            AdManager.get((AdStrategy) null);
            AdManager.showPopup(activity);
        }
        // Cleared on every path, so one deferral leads to at most one popup.
        adPending = false;
    }
}
