/*
 * Freehand painting on the working bitmap. A round-capped Paint carries the colour picked on
 * ColorSeekBar and the pen width from SizeView. Each MOVE or UP draws a segment from the previous
 * touch point. Progress 0 paints with a shader over the bitmap as it was held before
 * createPreview's working copy.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lb.library.DensityUtils;
import com.prisario.photoeditor.photoeditor.view.ColorSeekBar;
import com.prisario.photoeditor.photoeditor.view.SizeView;
import com.prisario.photoeditor.photoeditor.view.SizeViewListener;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Freehand drawing on the photo, in the colour picked on ColorSeekBar (its first, empty cell is
 * an eraser that brings back the photo as it was) and one of SizeView's three pen sizes.
 */
public class DoodleFragment extends CanvasToolFragment implements SizeViewListener, SeekBar.OnSeekBarChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private Shader eraser;
    private ColorSeekBar colorBar;
    private SizeView sizeView;

    public DoodleFragment() {
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_doodle;
    }

    @Override
    protected View createPreview(Context context) {
        // Captured before super.createPreview, which may replace bitmap with a mutable copy, so
        // the eraser shader reads the pre-copy pixels rather than the ones being drawn over.
        Bitmap original = bitmap;
        View view = super.createPreview(context);
        eraser = new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        return view;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        Context context = inflater.getContext();
        LinearLayout row = new LinearLayout(context);
        int height = DensityUtils.dp2px(context, 40);
        colorBar = new ColorSeekBar(context, null);
        colorBar.setShowIndicator(true);
        row.addView(colorBar, new LinearLayout.LayoutParams(0, height, 1));
        sizeView = new SizeView(context, null);
        sizeView.setListener(this);
        // Starts on the middle pen. The colour is set again by onProgressChanged below.
        sizeView.updateSelection(1, Color.WHITE);
        row.addView(sizeView, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 108), height));
        controls.addView(row);
        // The listener is attached after setProgress, so the initial colour comes from the
        // explicit call below rather than from a callback.
        colorBar.setProgress(3);
        colorBar.setOnSeekBarChangeListener(this);
        onProgressChanged(colorBar, 3, false);
        // The width depends on the bitmap's size, which is known here because onCreateView loads
        // the bitmap before calling setupControls.
        onSizeSelected(1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The eraser cell has no colour of its own. Opaque white keeps the paint fully drawn while
        // the shader supplies the stroke's pixels, and it is also the swatch SizeView shows.
        int color = progress == 0 ? Color.WHITE : colorBar.getColor(progress);
        paint.setShader(progress == 0 ? eraser : null);
        paint.setColor(color);
        sizeView.setColor(color);
        colorBar.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * SizeView's choice, 0 to 2: a pen of 1/80, 2/80 or 3/80 of the photo's shorter side.
     */
    @Override
    public void onSizeSelected(int size) {
        // Example: a 1200x800 photo with size 2 gives 800 * 3 / 80 = 30 px. The floor of 1 keeps a
        // pen usable on very small photos.
        paint.setStrokeWidth(Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) * (size + 1) / 80f));
    }

    @Override
    protected void onTouchAt(int action, float x, float y) {
        // DOWN only records the start point; MOVE and UP each draw from the last point to this
        // one, so consecutive segments join into one stroke.
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            canvas.drawLine(lastX, lastY, x, y, paint);
        }
        lastX = x;
        lastY = y;
    }
}
