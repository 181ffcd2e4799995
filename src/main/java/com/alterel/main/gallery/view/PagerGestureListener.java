package com.alterel.main.gallery.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a confirmed single tap on the pager into its OnTapListener.onTap().
 */
final class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PreviewPager pager;

    PagerGestureListener(PreviewPager pager) {
        this.pager = pager;
    }

    /**
     * Fires only once the double-tap timeout passes without a second tap, so double taps never
     * reach onTap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (pager.tapListener != null) {
            pager.tapListener.onTap();
        }
        // True even with no listener, so the tap counts as handled.
        return true;
    }
}
