package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Stamps a round sticker, 1/6 of the shorter side, where the photo is tapped.
 */
public class StickerFragment extends CanvasToolFragment {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_stickers;
    }

    @Override
    protected void onTouchAt(int action, float x, float y) {
        if (action == MotionEvent.ACTION_UP) {
            paint.setColor(Color.YELLOW);
            canvas.drawCircle(x, y, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 12f, paint);
        }
    }
}
