/*
 * Puts a border around the photo: the chosen frame drawable is stretched over the whole bitmap and
 * clipped to a band 4% of the shorter side wide. While the user is choosing, the band is drawn
 * only as the preview overlay; getResult draws it into the working bitmap on confirm.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Draws the chosen frame image as a border, 4% of the shorter side, around the photo.
 */
public class FrameFragment extends CanvasToolFragment {

    private static final int[] FRAMES = {R.drawable.photoeditor_frame_white,
            R.drawable.photoeditor_frame_black, R.drawable.photoeditor_frame_gold};

    private Drawable frame;

    @Override
    protected int getTitle() {
        return R.string.photoeditor_frame;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        addChoices(controls, FRAMES);
        // Defaults to the first frame, so drawOverlay has a drawable before any tap.
        frame = ContextCompat.getDrawable(inflater.getContext(), FRAMES[0]);
    }

    @Override
    protected void onChoice(Drawable drawable) {
        frame = drawable;
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.04f;
        canvas.save();
        // Clipping out the inner rectangle leaves only the band. For example, a 1000x800 photo
        // gets a 32 px border.
        canvas.clipRect(width, width, bitmap.getWidth() - width, bitmap.getHeight() - width, Region.Op.DIFFERENCE);
        frame.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        frame.draw(canvas);
        canvas.restore();
    }

    @Override
    protected Bitmap getResult() {
        // The same drawing as the overlay, now done through the tool's canvas, so the result
        // matches the preview.
        drawOverlay(canvas);
        return bitmap;
    }
}
