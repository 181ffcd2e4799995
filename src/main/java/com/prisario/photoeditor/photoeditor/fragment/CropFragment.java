package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Rotates the photo by quarter turns and flips it left to right.
 */
public class CropFragment extends CanvasToolFragment {

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_crop;
    }

    @Override
    protected void setupControls(LayoutInflater inflater, ViewGroup controls) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        addButton(row, R.string.photoeditor_rotate);
        addButton(row, R.string.photoeditor_flip);
        controls.addView(row);
    }

    private void addButton(LinearLayout row, int text) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setTag(text);
        button.setOnClickListener(this);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            super.onClick(v);
            return;
        }
        Matrix matrix = new Matrix();
        if ((Integer) v.getTag() == R.string.photoeditor_rotate) {
            matrix.postRotate(90);
        } else {
            matrix.postScale(-1, 1);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        preview.setImageBitmap(bitmap);
    }
}
