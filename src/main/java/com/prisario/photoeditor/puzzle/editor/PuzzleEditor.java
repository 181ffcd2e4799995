/*
 * Base for the collage editors, which share the activity and the item list. Each subclass supplies
 * its view, state save and restore, export, and a reaction to item changes. setContainer puts the
 * subclass view above the activity's tools menu. onResult edits the shared list after an image
 * pick, then calls onItemsChanged so the subclass can rebuild. exportView renders any given view
 * to a bitmap.
 */
package com.prisario.photoeditor.puzzle.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisario.photoeditor.puzzle.select.SelectImage;

import java.util.ArrayList;

/**
 * The common part of the template and free editors: each shows its own view in the activity's
 * container, above the tools menu.
 */
public abstract class PuzzleEditor {
    protected final PuzzleActivity activity;
    /**
     * Stored as given, not copied, so changes made here and in the subclasses act on the caller's
     * list.
     */
    protected final ArrayList<PuzzleItem> items;

    public PuzzleEditor(PuzzleActivity activity, ArrayList<PuzzleItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setContainer(ViewGroup container) {
        container.removeAllViews();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the editor view take all the height the menu leaves.
        layout.addView(createView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View menu = activity.getToolsMenu().getView();
        // The menu view may still sit in an earlier layout, and a view that has a parent cannot be
        // added again, so it is detached first.
        if (menu.getParent() != null) {
            ((ViewGroup) menu.getParent()).removeView(menu);
        }
        layout.addView(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract View createView();

    public abstract Object saveState();

    public abstract void restoreState(Object state);

    public abstract Bitmap exportBitmap();

    /**
     * Request 1 replaces image with the picked path; request 2 adds the picked path.
     */
    public void onResult(int requestCode, SelectImage image, String path) {
        // When an image is given, every item holding an equal image gets the picked path, which
        // also drops its cached bitmap; when it is null, the path is added as a new item at the
        // end. requestCode plays no part in the choice.
        if (image != null) {
            for (PuzzleItem item : items) {
                if (image.equals(item.getImage())) {
                    item.setImage(new SelectImage(path));
                }
            }
        } else {
            items.add(new PuzzleItem(activity, new SelectImage(path)));
        }
        onItemsChanged();
    }

    protected abstract void onItemsChanged();

    /**
     * Draws view on white at the activity's save scale; null while the view has no size.
     */
    protected Bitmap exportView(View view) {
        // The scaled size is truncated, e.g. a 1080x1200 view at scale 2 gives 2160x2400.
        float scale = activity.getSaveImageScale();
        int width = (int) (view.getWidth() * scale);
        int height = (int) (view.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes first, so parts the view leaves transparent come out white in the
        // export.
        canvas.drawColor(Color.WHITE);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }
}
