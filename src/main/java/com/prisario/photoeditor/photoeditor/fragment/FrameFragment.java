package com.prisario.photoeditor.photoeditor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Draws a white border, 4% of the shorter side, around the photo.
 */
public class FrameFragment extends CanvasToolFragment {

    @Override
    protected int getTitle() {
        return R.string.photoeditor_frame;
    }

    @Override
    protected View createPreview(Context context) {
        View view = super.createPreview(context);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.04f;
        paint.setStrokeWidth(width * 2);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return view;
    }
}
