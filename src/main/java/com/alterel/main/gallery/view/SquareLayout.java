/*
 * A RelativeLayout whose height follows its width. It takes the width the parent offers, then
 * measures itself and its children with an exact height of that width times a ratio read from the
 * square_ratio attribute, which defaults to 1.
 */
package com.alterel.main.gallery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import alterel.phone.memory.booster.cleaner.R;

public class SquareLayout extends RelativeLayout {

    // Height as a multiple of the width
    private float aspectRatio = 1.0f;

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
        aspectRatio = a.getFloat(R.styleable.SquareLayout_square_ratio, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec alone, ignoring content, and an unspecified width gives 0.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec)
        );

        int childWidthSize = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The height is truncated to int. For example, width 300 with ratio 0.75 gives an exact
        // height of 225, while ratio 1 keeps the view square.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (childWidthSize * aspectRatio), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
