/*
 * Pixelates under the finger: each touch event fills the 3x3 grid of blocks around the touched
 * block, painting each block with its own top-left pixel colour straight into the working bitmap.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import android.graphics.Paint;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Pixelates the photo where the finger goes, in blocks of 1/40 of the shorter side.
 */
public class MosaicFragment extends CanvasToolFragment {

    private final Paint paint = new Paint();

    @Override
    protected int getTitle() {
        return R.string.photoeditor_main_mosaic;
    }

    @Override
    protected void onTouchAt(int action, float x, float y) {
        // A block is 1/40 of the shorter side but at least 4 px; for example, a side of 800 gives
        // 20.
        int block = Math.max(4, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 40);
        // Integer division snaps the touch to the top-left corner of its block.
        int cx = (int) x / block * block, cy = (int) y / block * block;
        for (int bx = cx - block; bx <= cx + block; bx += block) {
            for (int by = cy - block; by <= cy + block; by += block) {
                // Blocks whose corner lies off the bitmap are skipped, because getPixel rejects
                // coordinates outside it.
                if (bx >= 0 && by >= 0 && bx < bitmap.getWidth() && by < bitmap.getHeight()) {
                    paint.setColor(bitmap.getPixel(bx, by));
                    canvas.drawRect(bx, by, bx + block, by + block, paint);
                }
            }
        }
    }
}
