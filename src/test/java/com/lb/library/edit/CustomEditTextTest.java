/*
 * Builds a CustomEditText with a red 4 px underline that is switched off, lays it out at 200 by
 * 60, draws it into a bitmap, and checks that the bottom row where the underline would go stays
 * empty.
 */
package com.lb.library.edit;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomEditTextTest {

    @Test
    public void aHiddenUnderlineIsNotDrawn() {
        // Stroke colour and height are set so that a drawn underline would be plainly visible;
        // only the show flag keeps it off.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cet_showUnderline, "false")
                .addAttribute(R.attr.cet_colorFromText, "false")
                .addAttribute(R.attr.cet_strokeColor, "#ffff0000")
                .addAttribute(R.attr.cet_underlineHeight, "4px")
                .build();
        // The AppTheme wrapper lets the view's themed attributes resolve.
        CustomEditText edit = new CustomEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs);
        // With no background, any paint near the bottom edge can only come from the view's own
        // drawing.
        edit.setBackground(null);
        edit.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        edit.layout(0, 0, 200, 60);
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        edit.draw(new Canvas(bitmap));
        // y = 58 lies within the bottom 4 rows (56 to 59), where a 4 px underline on the bottom
        // edge would fall.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 58));
    }
}
