/*
 * Lays a horizontal, snapping pager of full-size photos over a given parent view. show first
 * removes any earlier pager. It then builds a new RecyclerView with an inline adapter that loads
 * each page through Glide, scrolls it to the given position and adds it to the parent. The pager
 * field is the only state: it is non-null from show until dismiss, which lets dismiss report
 * whether there was a preview to close.
 */
package com.prisario.photoeditor.puzzle.select;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen pages of the folder's photos over the picker; a tap or Back closes it.
 */
public class PreviewPopup {
    private final PuzzleSelectActivity activity;
    private RecyclerView pager;

    public PreviewPopup(PuzzleSelectActivity activity) {
        this.activity = activity;
    }

    public void show(ViewGroup parent, final List<SelectImage> images, int position) {
        // Without this, a second long press would stack a second pager over the first.
        dismiss();
        pager = new RecyclerView(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // Snaps each fling to one whole page, so the row of full-width images behaves as a pager.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any page closes the whole preview.
                        dismiss();
                    }
                });
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                // pos indexes the list passed to show, which the adapter holds as given.
                Glide.with(activity).load(images.get(pos).path).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // Jumps without animation so the preview opens on the chosen photo; for example, position
        // 4 shows the fifth photo first.
        pager.scrollToPosition(position);
        // Added as the parent's last child, filling it, so it draws over the earlier children.
        parent.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Closes the preview; false when it was not showing.
     */
    public boolean dismiss() {
        if (pager == null) {
            return false;
        }
        ((ViewGroup) pager.getParent()).removeView(pager);
        // Cleared so a second dismiss finds nothing and returns false.
        pager = null;
        return true;
    }
}
