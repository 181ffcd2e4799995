/*
 * A ViewPager that passes each touch event reaching its intercept step to a GestureDetector built
 * on PagerGestureListener, while leaving the intercept decision to ViewPager. It also holds a tap
 * listener and records its measured height after each layout.
 */
package com.alterel.main.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PreviewPager extends ViewPager {

    public GestureDetector gestureDetector = new GestureDetector(getContext(), new PagerGestureListener(this));
    OnTapListener tapListener;
    int measuredHeight;


    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so gesture detection never stops the pager from
        // swiping.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached after every layout pass so the current height is readable as a plain field.
        measuredHeight = getMeasuredHeight();
    }

    public interface OnTapListener {
        void onTap();
    }
}
