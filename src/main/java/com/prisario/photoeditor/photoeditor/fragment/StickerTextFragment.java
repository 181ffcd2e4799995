/*
 * Renders the text typed into an EditText as a movable sticker on the photo. setupControls builds
 * the input and the colour bar, and sets the shared paint to white with centred alignment. The
 * first non-empty text places the sticker, and every edit redraws the preview. getBounds and
 * drawSticker both read the current text, the inherited size and the centre through the same
 * paint, so the hit box and the drawn text agree. A colour change writes into that paint and
 * redraws.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.lb.library.DensityUtils;
import com.prisario.photoeditor.photoeditor.view.ColorSeekBar;

import alterel.phone.memory.booster.cleaner.R;

/**
 * The typed text as a sticker: it appears in the middle of the photo in the colour picked on
 * ColorSeekBar (white for its first, empty cell), moves and scales like a sticker and is merged on
 * confirm.
 */
public class StickerTextFragment extends StickerFragment implements TextWatcher, SeekBar.OnSeekBarChangeListener {

    /**
     * Used for both measuring and drawing; its colour is the sticker's colour, and its text size
     * is set from size before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditText input;
    private ColorSeekBar colorBar;

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_text;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        Context context = inflater.getContext();
        input = new EditText(context);
        input.setHint(R.string.photoeditor_text_hint);
        input.setTextColor(Color.WHITE);
        input.addTextChangedListener(this);
        controls.addView(input);
        colorBar = new ColorSeekBar(context, null);
        colorBar.setShowIndicator(true);
        colorBar.setOnSeekBarChangeListener(this);
        controls.addView(colorBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 40)));
        paint.setColor(Color.WHITE);
        // CENTER alignment makes centerX the horizontal middle of the drawn text, which getBounds
        // relies on by spanning half the measured width on each side.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void place() {
        super.place();
        // The starting text height is an eighth of the shorter photo side, e.g. 75 for an 800x600
        // bitmap.
        size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f;
    }

    @Override
    protected RectF getBounds() {
        // The box is size tall and as wide as the text measures at that size; empty text gives a
        // zero-width box.
        paint.setTextSize(size);
        float half = paint.measureText(input.getText().toString()) / 2;
        return new RectF(centerX - half, centerY - size / 2, centerX + half, centerY + size / 2);
    }

    @Override
    protected void drawSticker(Canvas canvas) {
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean lowers the baseline
        // until the glyphs' middle sits on centerY; e.g. ascent -70 and descent 18 put the
        // baseline 26 below centerY.
        canvas.drawText(input.getText().toString(), centerX, centerY - (metrics.ascent + metrics.descent) / 2, paint);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Placement happens only once, when the text first becomes non-empty, so later edits keep
        // the current position and size; clearing the text does not undo it.
        if (!placed && text.length() > 0) {
            place();
        }
        preview.invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives white rather than the bar's own colour for that cell, which matches the
        // paint's starting colour.
        paint.setColor(progress == 0 ? Color.WHITE : colorBar.getColor(progress));
        colorBar.invalidate();
        preview.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
