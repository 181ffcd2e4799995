package com.alterel.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that ends in an ellipsis when it does not fit, as the path crumbs need.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // The middle is cut, so both the start and the end of a long path stay visible.
        setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
    }
}
