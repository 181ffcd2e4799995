/*
 * A free collage board on which each item has its own Matrix mapping its bitmap onto the view. The
 * matrices list runs parallel to items by index. placeNewItems appends matrices for items added
 * since its last call, and it runs before every draw and hit test so the two lists line up.
 * FreeView's touch handling picks the topmost image at the first finger and then changes only that
 * image's matrix through drags, pinches and twists. saveState and restoreState carry the matrices
 * as raw value arrays, and export draws the board at the save scale.
 */
package com.prisario.photoeditor.puzzle.editor.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisario.photoeditor.puzzle.editor.PuzzleActivity;
import com.prisario.photoeditor.puzzle.editor.PuzzleEditor;
import com.prisario.photoeditor.puzzle.editor.PuzzleItem;

import java.util.ArrayList;

/**
 * Images placed freely on a white board: one finger drags the touched image, two fingers scale
 * and rotate it. "+" adds an image from a folder.
 */
public class FreeEditor extends PuzzleEditor {
    /**
     * Entry i belongs to items.get(i); placeNewItems appends to it and restoreState replaces it.
     */
    private final ArrayList<Matrix> matrices = new ArrayList<Matrix>();
    private FreeView freeView;

    public FreeEditor(PuzzleActivity activity, ArrayList<PuzzleItem> items) {
        super(activity, items);
    }

    @Override
    protected View createView() {
        FrameLayout layout = new FrameLayout(activity);
        freeView = new FreeView(activity);
        layout.addView(freeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView add = new TextView(activity);
        add.setText("+");
        add.setTextSize(28);
        add.setTextColor(Color.WHITE);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFF1E88E5);
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        // A margin of a quarter of the button size, i.e. 14dp around a 56dp button.
        params.setMargins(size / 4, size / 4, size / 4, size / 4);
        layout.addView(add, params);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getImageSelector().show();
            }
        });
        return layout;
    }

    /**
     * The nine values of each image's matrix, in item order.
     */
    @Override
    public Object saveState() {
        ArrayList<float[]> state = new ArrayList<float[]>();
        for (Matrix matrix : matrices) {
            float[] values = new float[9];
            // getValues copies the nine entries out, so the saved state does not follow later
            // edits to the matrix.
            matrix.getValues(values);
            state.add(values);
        }
        return state;
    }

    @Override
    public void restoreState(Object state) {
        // The restored arrays replace all current matrices; items beyond them get fresh placements
        // at the next draw or touch.
        matrices.clear();
        for (Object values : (ArrayList<?>) state) {
            Matrix matrix = new Matrix();
            matrix.setValues((float[]) values);
            matrices.add(matrix);
        }
        freeView.invalidate();
    }

    @Override
    public Bitmap exportBitmap() {
        return exportView(freeView);
    }

    @Override
    protected void onItemsChanged() {
        freeView.invalidate();
    }

    /**
     * Gives every image without a matrix one that fits it into half the board, each one a little
     * lower and further right than the one before.
     */
    private void placeNewItems(int width, int height) {
        // Starts after the last existing matrix, so items that already have one keep it.
        for (int i = matrices.size(); i < items.size(); i++) {
            Bitmap bitmap = items.get(i).getBitmap();
            Matrix matrix = new Matrix();
            // A separator or unreadable item still gets an identity matrix to keep indexes
            // aligned; it is never drawn or hit.
            if (bitmap != null) {
                // The scale fits the whole image into half the board on both axes; e.g. a 1000x500
                // image on an 800x1000 board gets min(0.4, 1.0) = 0.4.
                float scale = Math.min(width / 2f / bitmap.getWidth(), height / 2f / bitmap.getHeight());
                // The offset goes through five steps of a tenth of the shorter side, then starts
                // again at zero.
                float step = Math.min(width, height) / 10f * (i % 5);
                matrix.setScale(scale, scale);
                // The first image sits at a quarter minus a tenth of each side; on 800x1000 it
                // goes to (120, 150), and the second, with a step of 80, to (200, 230).
                matrix.postTranslate(width / 4f + step - width / 10f, height / 4f + step - height / 10f);
            }
            matrices.add(matrix);
        }
    }

    private class FreeView extends View {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        /**
         * Index of the image being moved, or -1 when the gesture began on empty board.
         */
        private int touched = -1;
        private float lastX;
        private float lastY;
        /**
         * Finger distance and angle at the last step; the next move scales and rotates by the
         * change from these.
         */
        private float lastDistance;
        private float lastAngle;

        FreeView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Items may have been added since the last draw, and each one needs a matrix before it
            // can be drawn.
            placeNewItems(getWidth(), getHeight());
            // Later items are drawn over earlier ones, which is why findItem searches from the
            // end.
            for (int i = 0; i < items.size(); i++) {
                Bitmap bitmap = items.get(i).getBitmap();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, matrices.get(i), paint);
                }
            }
        }

        /**
         * The topmost image under the point, or -1.
         */
        private int findItem(float x, float y) {
            // Makes sure every item has a matrix before matrices is indexed by item.
            placeNewItems(getWidth(), getHeight());
            for (int i = items.size() - 1; i >= 0; i--) {
                Bitmap bitmap = items.get(i).getBitmap();
                Matrix inverse = new Matrix();
                // Mapping the touch back through the inverse gives a point in bitmap pixels; a
                // matrix that cannot be inverted, such as one scaled to zero, is skipped.
                if (bitmap != null && matrices.get(i).invert(inverse)) {
                    float[] point = {x, y};
                    inverse.mapPoints(point);
                    if (point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight()) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touched = findItem(event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                    // The anchor moves to the midpoint of the two fingers, so the next move does
                    // not see a jump from the single-finger position.
                    lastX = focusX(event);
                    lastY = focusY(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The drag goes on from the finger that stays down.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touched < 0) {
                        break;
                    }
                    Matrix matrix = matrices.get(touched);
                    float x = focusX(event);
                    float y = focusY(event);
                    // Each move first translates by the change in focus point, then scales and
                    // rotates about the new focus, so the image follows the fingers.
                    matrix.postTranslate(x - lastX, y - lastY);
                    if (event.getPointerCount() >= 2) {
                        float distance = distance(event);
                        float angle = angle(event);
                        // Avoids dividing by zero when the two fingers came down on the same spot.
                        if (lastDistance > 0) {
                            matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                        }
                        matrix.postRotate(angle - lastAngle, x, y);
                        lastDistance = distance;
                        lastAngle = angle;
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The gesture ends here; the next touch must land on an image again.
                    touched = -1;
                    break;
                default:
                    break;
            }
            // Returning true for every event, even a down on empty board, keeps the rest of the
            // gesture coming to this view.
            return true;
        }

        private float focusX(MotionEvent event) {
            // Only the first two pointers count; a third finger does not move the focus.
            return event.getPointerCount() >= 2 ? (event.getX(0) + event.getX(1)) / 2 : event.getX();
        }

        private float focusY(MotionEvent event) {
            return event.getPointerCount() >= 2 ? (event.getY(0) + event.getY(1)) / 2 : event.getY();
        }

        private float distance(MotionEvent event) {
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }

        private float angle(MotionEvent event) {
            // Angle in degrees of the line from pointer 0 to pointer 1, with y pointing down as on
            // screen.
            return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        }
    }
}
