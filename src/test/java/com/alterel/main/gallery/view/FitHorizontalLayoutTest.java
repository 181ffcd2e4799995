/*
 * Measures FitHorizontalLayout directly, calling onFinishInflate by hand because the views are
 * built in code, not inflated. One test checks that a single child still gives the exact size
 * requested. The other checks that when the first of two children is narrowed to fit 200 px and
 * its text wraps, the layout takes that child's full height.
 */
package com.alterel.main.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitHorizontalLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void measuresWithOtherThanTwoChildren() {
        FitHorizontalLayout layout = new FitHorizontalLayout(context, null);
        layout.addView(new View(context));
        layout.onFinishInflate();
        // Both specs are EXACTLY, so the measured size must be 300 by 80 whatever the child does.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY));
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(80, layout.getMeasuredHeight());
    }

    @Test
    public void aShrunkFirstChildThatWrapsIsNotClipped() {
        FitHorizontalLayout layout = new FitHorizontalLayout(context, null);
        TextView first = new TextView(context);
        first.setText("a long first label that has to wrap onto more lines when it is shrunk");
        TextView second = new TextView(context);
        second.setText("second");
        layout.addView(first);
        layout.addView(second);
        layout.onFinishInflate();
        // AT_MOST 1000 lets the layout choose its own height, up to that bound.
        layout.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertTrue(first.getLineCount() > 1);
        // Equal heights show that the wrapped lines fit inside the layout.
        assertEquals(first.getMeasuredHeight(), layout.getMeasuredHeight());
    }
}
