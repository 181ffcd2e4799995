package com.alterel.main.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out exactly two children side by side, each centred vertically; with any other child count
 * it takes the default size and neither measures nor lays out its children.
 */
public class FitHorizontalLayout extends ViewGroup {

    private boolean hasTwoChildren;

    public FitHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked once after inflation, so children added or removed later do not change the
        // layout mode.
        hasTwoChildren = getChildCount() == 2;
    }

    @Override
    protected void onLayout(
            boolean changed,
            int l,
            int t,
            int r,
            int b
    ) {
        if (hasTwoChildren) {
            View view1 = getChildAt(0);
            View view2 = getChildAt(1);
            int heightSize = b - t;

            // Centres the child vertically: top is (height - childHeight) / 2, e.g. height 100 and
            // child 40 give top 30, bottom 70.
            view1.layout(
                    0,
                    (heightSize - view1.getMeasuredHeight()) / 2,
                    view1.getMeasuredWidth(),
                    (view1.getMeasuredHeight() + heightSize) / 2
            );

            // Placed directly after the first child, starting at its measured width.
            view2.layout(
                    view1.getMeasuredWidth(),
                    (heightSize - view2.getMeasuredHeight()) / 2,
                    view1.getMeasuredWidth() + view2.getMeasuredWidth(),
                    (view2.getMeasuredHeight() + heightSize) / 2
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasTwoChildren) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            View view1 = getChildAt(0);
            View view2 = getChildAt(1);
            // Spec 0 is UNSPECIFIED with size 0, so each child reports its natural, unconstrained
            // size.
            view1.measure(0, 0);
            view2.measure(0, 0);

            int view1Width = view1.getMeasuredWidth();
            int view2Width = view2.getMeasuredWidth();

            // Shrink the first child so both fit in the available width
            if ((view1Width + view2Width) > widthSize) {
                // Only the first child is shrunk; the second keeps its natural width. E.g. width
                // 300, children 250 and 100 give the first child exactly 200.
                view1.measure(MeasureSpec.makeMeasureSpec(widthSize - view2Width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }

            int heightSize;
            // An exact height is honoured; otherwise the taller child, as finally measured,
            // decides the height.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                heightSize = Math.max(view1.getMeasuredHeight(), view2.getMeasuredHeight());
            }
            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
