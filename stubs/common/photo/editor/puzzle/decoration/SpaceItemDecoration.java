// Stands in for common.photo.editor.puzzle.decoration.SpaceItemDecoration (the collage library's list spacing, not in the tree).
package common.photo.editor.puzzle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the items of a list laid out along orientation (0 horizontal, 1 vertical),
 * and edge before the first and after the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final int edge;

    public SpaceItemDecoration(int orientation, int space, int edge) {
        this.orientation = orientation;
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int start = position == 0 ? edge : space / 2;
        int end = position == state.getItemCount() - 1 ? edge : space - space / 2;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(start, 0, end, 0);
        } else {
            outRect.set(0, start, 0, end);
        }
    }
}
