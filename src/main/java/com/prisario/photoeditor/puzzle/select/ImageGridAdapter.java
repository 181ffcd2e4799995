/*
 * Binds a folder's photos to the grid and keeps the selection while folders change. setImages
 * swaps the list shown but leaves selected as it is, so choices made in one folder remain when
 * another is shown. Outside pick mode, a tap toggles a photo in selected, rebinds that cell and
 * tells ImageGrid, so its "Next" count follows. In pick mode the tap instead hands the photo's
 * path to the activity. A long press passes the whole current list and the position to the
 * activity's preview.
 */
package com.prisario.photoeditor.puzzle.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.lb.library.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of a folder. A tap selects (up to MAX_SELECTED photos) or, in pick mode, returns the
 * photo; a long press opens the preview.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    /**
     * The ninth photo is accepted; tapping a tenth unselected photo only shows a toast.
     */
    static final int MAX_SELECTED = 9;
    private final PuzzleSelectActivity activity;
    private final ImageGrid imageGrid;
    private final boolean pickMode;
    /**
     * Insertion order is the order of choice; ImageGrid passes this same list to the editor.
     */
    private final ArrayList<SelectImage> selected = new ArrayList<SelectImage>();
    /**
     * Starts empty, so getItemCount is 0 until a folder is set; setImages holds the list it is
     * given rather than a copy.
     */
    private List<SelectImage> images = new ArrayList<SelectImage>();

    ImageGridAdapter(PuzzleSelectActivity activity, ImageGrid imageGrid, boolean pickMode) {
        this.activity = activity;
        this.imageGrid = imageGrid;
        this.pickMode = pickMode;
    }

    void setImages(List<SelectImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * The selected photos in the order they were chosen.
     */
    public ArrayList<SelectImage> getSelected() {
        return selected;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.puzzle_item_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        SelectImage image = images.get(position);
        ImageLoader.loadWithPlaceholder(holder.imageView, image.path, R.drawable.default_picture_icon);
        // Pick mode returns a single photo, so the check mark is hidden there.
        holder.checkView.setVisibility(pickMode ? View.GONE : View.VISIBLE);
        // Each bind resets the mark from selected, so a recycled view never keeps another photo's
        // state.
        holder.checkView.setSelected(selected.contains(image));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final ImageView imageView;
        final View checkView;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.puzzle_item_image);
            checkView = itemView.findViewById(R.id.puzzle_item_check);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap can arrive after the item was removed or while layout is pending; there is
            // then no photo to act on.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SelectImage image = images.get(position);
            if (pickMode) {
                activity.finishWithResult(image.path);
                return;
            }
            // Example: with 9 selected, tapping a selected photo removes it (8 left). Tapping an
            // unselected one reaches the else branch and returns before any rebind.
            if (selected.contains(image)) {
                selected.remove(image);
            } else if (selected.size() < MAX_SELECTED) {
                selected.add(image);
            } else {
                ToastUtils.show(activity, activity.getString(R.string.puzzle_max_images, MAX_SELECTED));
                return;
            }
            // Only this cell changed, so only its check mark is rebound.
            notifyItemChanged(position);
            imageGrid.onSelectionChanged();
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                activity.showPreview(images, position);
            }
            // Returns true even with no position, which consumes the long press so no click
            // follows it.
            return true;
        }
    }
}
