package com.lb.library;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Attribute arrays of the library's custom views, declared in res/values/attrs_lb.xml.
 */
public final class Styleables {

    /** 0 colorFromText, 1 showUnderline, 2 strokeColor, 3 underlineHeight. */
    public static final int[] customEditText = R.styleable.CustomEditText;

    /** 0 applyBottom, 1 applyTop, 2 applyLeft, 3 applyRight, 4 enabled. */
    public static final int[] translucentBar = R.styleable.TranslucentBarLinearLayout;

    /**
     * Constants only; never instantiated.
     */
    private Styleables() {
    }
}
