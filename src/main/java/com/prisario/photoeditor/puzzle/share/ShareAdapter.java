/*
 * Builds one centered label per share target, with its icon above the text, and dispatches taps by
 * position. The labels, icons and package names are arrays on PuzzleShareActivity, read at bind
 * and tap time. The icon array sets the row count, so the arrays must line up index for index.
 * Position 0 opens the chooser, position 1 only shows a toast with the saved path, and any higher
 * position shares to the package at that index.
 */
package com.prisario.photoeditor.puzzle.share;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.library.ToastUtils;

import alterel.phone.memory.booster.cleaner.R;

/**
 * The share targets: 0 the system chooser, 1 "save" (the image is already saved: it tells where),
 * 2 to 7 one app each.
 */
class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {
    private final PuzzleShareActivity activity;
    private final LayoutInflater inflater;

    ShareAdapter(PuzzleShareActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        // The size is in sp, the TextView default unit.
        view.setTextSize(12);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ShareHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        holder.label.setText(activity.shareLabels[position]);
        // Puts the icon on top: the arguments are left, top, right and bottom resource ids, where
        // 0 means none.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareIcons[position], 0, 0);
    }

    @Override
    public int getItemCount() {
        return activity.shareIcons.length;
    }

    class ShareHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView label;

        ShareHolder(TextView itemView) {
            super(itemView);
            label = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION is -1, so a tap during a layout change matches no branch and does
            // nothing.
            if (position == 0) {
                PuzzleShareActivity.shareToChooser(activity);
            } else if (position == 1) {
                ToastUtils.show(activity, activity.getString(R.string.puzzle_saved_to, activity.imagePath));
            } else if (position > 1) {
                // Example: position 2, the third item, shares to packageNames[2]; entries 0 and 1
                // are never read here.
                PuzzleShareActivity.shareToApp(activity, activity.packageNames[position]);
            }
        }
    }
}
