package com.alterel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Random;

/**
 * Rain streaks behind the launching rocket. startRain() seeds the drops, which then fall a step
 * per frame for as long as the view is drawn; hiding the view stops them.
 */
public class RainView extends View {

    private static final int DROP_COUNT = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float dropLength;

    private float[] dropX;
    private float[] dropY;
    private float[] dropSpeed;
    private boolean raining;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Drop length also sets the fall speed, so both scale with screen density.
        dropLength = 24 * density;
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(2 * density);
    }

    public void startRain() {
        raining = true;
        // The drops are seeded on the next draw, when the view's size is known.
        dropX = null;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public boolean isRaining() {
        return raining;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once detached, the view stays dry until startRain is called again.
        raining = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Returning here without posting ends the frame loop; a later draw or startRain resumes
        // it.
        if (!raining || width == 0 || height == 0) {
            return;
        }
        if (dropX == null) {
            dropX = new float[DROP_COUNT];
            dropY = new float[DROP_COUNT];
            dropSpeed = new float[DROP_COUNT];
            for (int i = 0; i < DROP_COUNT; i++) {
                // Drops start at random heights so the first frame is already spread over the
                // view.
                resetDrop(i, width, random.nextFloat() * height);
            }
        }
        for (int i = 0; i < DROP_COUNT; i++) {
            canvas.drawLine(dropX[i], dropY[i], dropX[i], dropY[i] + dropLength, paint);
            dropY[i] += dropSpeed[i];
            // A drop that has left the bottom starts again above the top.
            if (dropY[i] > height) {
                resetDrop(i, width, -dropLength);
            }
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void resetDrop(int i, int width, float y) {
        dropX[i] = random.nextFloat() * width;
        dropY[i] = y;
        // Each drop falls 0.5 to 1.5 times its own length per frame: at density 2 a drop is 48 px
        // and falls 24 to 72 px.
        dropSpeed[i] = dropLength * (0.5f + random.nextFloat());
    }
}
