/*
 * An EditText subclass whose constructors and onDraw all pass straight to the base class, so it
 * behaves like a plain EditText.
 */
package com.alterel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    /**
     * The two-argument constructor is the one used when the view is inflated from an XML layout.
     */
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
