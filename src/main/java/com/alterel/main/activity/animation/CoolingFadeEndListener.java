/*
 * Starts the cooling scan line once the icon's fade-in ends. The line is made visible and given an
 * endless vertical sweep, and the sweep's range depends on whether the device is a tablet.
 */
package com.alterel.main.activity.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.alterel.main.util.SystemUtil;
import com.lb.library.AnimationListenerAdapter;

final class CoolingFadeEndListener extends AnimationListenerAdapter {
    private final CoolingScanPanel panel;

    CoolingFadeEndListener(CoolingScanPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        panel.scanLine.setVisibility(View.VISIBLE);
        TranslateAnimation iconTranslate;
        // The sweep bounds are fractions of the screen height. On a 1920 px phone the line runs
        // from -320 to 384 px; on a tablet it runs from about -274 to 320 px.
        if (SystemUtil.isTablet(panel.activity)) {
            iconTranslate = new TranslateAnimation(0, 0, -panel.screenHeight / 7f,
                    panel.screenHeight / 6f);
        } else {
            iconTranslate = new TranslateAnimation(0, 0, -panel.screenHeight / 6f,
                    panel.screenHeight / 5f);
        }

        iconTranslate.setDuration(2000);
        iconTranslate.setFillAfter(false);
        iconTranslate.setRepeatCount(Animation.INFINITE);
        panel.scanLine.setAnimation(iconTranslate);
    }
}
