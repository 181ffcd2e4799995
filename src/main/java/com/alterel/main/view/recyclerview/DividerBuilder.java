package com.alterel.main.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a list decoration that draws a 1 px line under each row, the last row only when asked.
 */
public class DividerBuilder {
    private final Context context;
    private int color = 0x1F000000;
    private boolean showLastDivider;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder colorRes(int colorRes) {
        // The resource is resolved now, with this builder's context.
        color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public DividerBuilder showLastDivider() {
        showLastDivider = true;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        return new Divider(color, showLastDivider);
    }

    private static final class Divider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final boolean showLast;

        Divider(int color, boolean showLast) {
            paint.setColor(color);
            this.showLast = showLast;
        }

        private boolean hasDivider(View child, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(child);
            // Every row but the adapter's last gets a line; showLast adds one there too.
            return showLast || position < parent.getAdapter().getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The 1 px bottom offset is the gap onDraw paints; both use hasDivider so they always
            // agree.
            outRect.set(0, 0, 0, hasDivider(view, parent) ? 1 : 0);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (hasDivider(child, parent)) {
                    // The strip spans the row's own width, from its bottom edge one pixel down.
                    canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
                }
            }
        }
    }
}
