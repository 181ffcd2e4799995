package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Writes the typed text where the photo is tapped.
 */
public class StickerTextFragment extends CanvasToolFragment {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditText input;

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_text;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        input = new EditText(inflater.getContext());
        input.setHint(R.string.photoeditor_text_hint);
        input.setTextColor(Color.WHITE);
        controls.addView(input);
    }

    @Override
    protected void onTouchAt(int action, float x, float y) {
        if (action == MotionEvent.ACTION_UP && input.length() > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(input.getText().toString(), x, y, paint);
        }
    }
}
