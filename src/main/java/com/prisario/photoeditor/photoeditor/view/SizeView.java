/*
 * Three round pen-size buttons anchored at the right edge, each a copy of one layered drawable
 * whose inner dot (layer 1) is inset by 11, 9 or 7 dp; with 28 dp buttons that gives dots 6, 10
 * and 14 dp across. A tap while every button is fully opaque makes that button the selection,
 * fades the others out, slides all three to the right edge, recolors the dots and reports the
 * index to the listener. A tap while any button is translucent slides them back to their spread
 * positions and fades the unselected ones in. Child order, animator slots and selectedIndex all
 * share the same 0 to 2 indices.
 */
package com.prisario.photoeditor.photoeditor.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lb.library.DensityUtils;

import alterel.phone.memory.booster.cleaner.R;

/**
 * 画笔大小显示
 */
public class SizeView extends FrameLayout implements View.OnClickListener {
    private ImageView firstOption;
    private ImageView secondOption;
    private ImageView thirdOption;
    private LayerDrawable firstDrawable;
    private LayerDrawable secondDrawable;
    private LayerDrawable thirdDrawable;
    private SizeViewListener listener;
    /**
     * One slide and one fade animator per child index, reused and retargeted on each expand or
     * collapse.
     */
    private ObjectAnimator[] slideAnimators;
    private ObjectAnimator[] fadeAnimators;
    private int selectedIndex;
    /**
     * Button side length in px, also the step used to place buttons along the x axis.
     */
    private int penSize;
    /**
     * Last pen color passed in, applied again to the selected dot on each selection.
     */
    private int color;

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        penSize = DensityUtils.dp2px(context, 28);

        firstOption = new ImageView(context);
        FrameLayout.LayoutParams firstOptionParams = new FrameLayout.LayoutParams(penSize, penSize);
        firstOptionParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        firstOptionParams.rightMargin = 0;
        firstOption.setLayoutParams(firstOptionParams);
        firstDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.doodle_pen_size_drawable);
        int firstInset = DensityUtils.dp2px(context, 11);
        firstDrawable.setLayerInset(1, firstInset, firstInset, firstInset, firstInset);
        firstOption.setImageDrawable(firstDrawable);
        firstOption.setOnClickListener(this);

        secondOption = new ImageView(context);
        FrameLayout.LayoutParams secondOptionParams = new FrameLayout.LayoutParams(penSize, penSize);
        secondOptionParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Margins of 0, 1.2 and 2.4 button widths lay the buttons out right to left with a gap of
        // 0.2 button, matching the expanded x positions computed in onClick.
        secondOptionParams.rightMargin = (int) (penSize * 1.2f);
        secondOption.setLayoutParams(secondOptionParams);
        secondDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.doodle_pen_size_drawable);
        int secondInset = DensityUtils.dp2px(context, 9);
        secondDrawable.setLayerInset(1, secondInset, secondInset, secondInset, secondInset);
        secondOption.setImageDrawable(secondDrawable);
        secondOption.setOnClickListener(this);

        thirdOption = new ImageView(context);
        FrameLayout.LayoutParams thirdOptionParams = new FrameLayout.LayoutParams(penSize, penSize);
        thirdOptionParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        thirdOptionParams.rightMargin = (int) (penSize * 2.4f);
        thirdOption.setLayoutParams(thirdOptionParams);
        thirdDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.doodle_pen_size_drawable);
        int thirdInset = DensityUtils.dp2px(context, 7);
        thirdDrawable.setLayerInset(1, thirdInset, thirdInset, thirdInset, thirdInset);
        thirdOption.setImageDrawable(thirdDrawable);
        thirdOption.setOnClickListener(this);

        this.addView(firstOption);
        this.addView(secondOption);
        this.addView(thirdOption);

        // The initial target is replaced with setTarget before each start, so one cloned animator
        // per slot is enough.
        ObjectAnimator animator = ObjectAnimator.ofFloat(firstOption, "x", 0);
        slideAnimators = new ObjectAnimator[]{animator, animator.clone(), animator.clone()};

        animator = ObjectAnimator.ofFloat(firstOption, "alpha", 1, 0);
        fadeAnimators = new ObjectAnimator[]{animator, animator.clone(), animator.clone()};

        // The middle button starts selected; no dot is recolored until updateSelection or setColor
        // runs.
        selectedIndex = 1;
    }

    public SizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void collapseOptions() {
        // Returns at once if any button is already translucent, so a collapse that is under way or
        // finished is not restarted.
        if (isOptionsVisible()) {
            return;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            // The selected button stays opaque; only the others fade.
            if (selectedIndex != i) {
                fadeAnimators[i].setFloatValues(1, 0);
                fadeAnimators[i].setTarget(this.getChildAt(i));
                fadeAnimators[i].start();
            }
            // Every button slides to x = width - penSize, so they stack under the selected one at
            // the right edge.
            slideAnimators[i].setFloatValues(this.getWidth() - penSize);
            slideAnimators[i].setTarget(this.getChildAt(i));
            slideAnimators[i].start();
        }
    }

    public boolean isOptionsVisible() {
        // True when any button's alpha is not 1, which holds from the start of a collapse until an
        // expand has fully faded the buttons back in.
        return firstOption.getAlpha() != 1 || secondOption.getAlpha() != 1 || thirdOption.getAlpha() != 1;
    }

    public void setListener(SizeViewListener listener) {
        this.listener = listener;
    }

    public void updateSelection(int position, int color) {
        this.color = color;

        GradientDrawable firstColorDrawable = (GradientDrawable) firstDrawable.getDrawable(1);
        GradientDrawable secondColorDrawable = (GradientDrawable) secondDrawable.getDrawable(1);
        GradientDrawable thirdColorDrawable = (GradientDrawable) thirdDrawable.getDrawable(1);

        // Only the dot at position takes the pen color; the others get translucent black with
        // alpha 0x33.
        int firstColor = position == 0 ? color : 0x33000000;
        int secondColor = position == 1 ? color : 0x33000000;
        int thirdColor = position == 2 ? color : 0x33000000;
        firstColorDrawable.setColor(firstColor);
        secondColorDrawable.setColor(secondColor);
        thirdColorDrawable.setColor(thirdColor);

        // A white dot gets a 1 px grey outline; any other color clears the outline with width 0.
        if (Color.WHITE == firstColor) {
            firstColorDrawable.setStroke(1, Color.GRAY);
        } else {
            firstColorDrawable.setStroke(0, 0x00000000);
        }

        if (Color.WHITE == secondColor) {
            secondColorDrawable.setStroke(1, Color.GRAY);
        } else {
            secondColorDrawable.setStroke(0, 0x00000000);
        }

        if (Color.WHITE == thirdColor) {
            thirdColorDrawable.setStroke(1, Color.GRAY);
        } else {
            thirdColorDrawable.setStroke(0, 0x00000000);
        }
    }

    public void setColor(int color) {
        this.color = color;
        // Any selectedIndex other than 0 or 1 resolves to the third button.
        LayerDrawable currentDrawable = selectedIndex == 0 ? firstDrawable : (selectedIndex == 1 ? secondDrawable : thirdDrawable);
        GradientDrawable currentColorDrawable = (GradientDrawable) currentDrawable.getDrawable(1);
        if (Color.WHITE == color) {
            currentColorDrawable.setStroke(1, Color.GRAY);
        } else {
            currentColorDrawable.setStroke(0, 0x00000000);
        }
        currentColorDrawable.setColor(color);
    }

    @Override
    public void onClick(View view) {
        // Any translucent button means the collapsed state, so this tap expands the buttons
        // instead of changing the selection.
        if (isOptionsVisible()) {
            for (int i = 0; i < this.getChildCount(); i++) {
                if (selectedIndex != i) {
                    fadeAnimators[i].setFloatValues(0, 1);
                    fadeAnimators[i].setTarget(this.getChildAt(i));
                    fadeAnimators[i].start();
                }
                // With penSize 84 and width 400, buttons 0, 1 and 2 go to x 316, 215.2 and 114.4,
                // the same positions their margins give.
                slideAnimators[i].setFloatValues(this.getWidth() - penSize * (i + 1) - penSize * 0.2f * i);
                slideAnimators[i].setTarget(this.getChildAt(i));
                slideAnimators[i].start();
            }
        } else {
            // A view other than the three buttons falls back to index 0.
            selectedIndex = view == firstOption ? 0 : (view == secondOption ? 1 : (view == thirdOption ? 2 : 0));
            // selectedIndex is set first so collapseOptions keeps the newly chosen button opaque;
            // every button is opaque at this point, so the collapse is not skipped.
            collapseOptions();
            updateSelection(selectedIndex, color);
            if (this.listener != null) {
                this.listener.onSizeSelected(selectedIndex);
            }
        }
    }
}
