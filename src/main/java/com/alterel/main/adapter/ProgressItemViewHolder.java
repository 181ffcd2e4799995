/*
 * Binds one selectable app row with a percentage bar for BatteryAdapter. bind shows the icon,
 * label and selection, and turns the item's install time value into both a percent string and the
 * bar progress. A row tap or a user change on the box writes the selection into the AppInfo,
 * resyncs the box and calls the adapter's notifySizeChanged.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;

final class ProgressItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener {
    private AppInfo item;
    final BatteryAdapter parentAdapter;
    private ImageView icon;
    private TextView nameView;
    private TextView sizeView;
    private ProgressBar progressBar;
    private SelectBox selectBox;

    public ProgressItemViewHolder(BatteryAdapter adapter, View itemView) {
        super(itemView);
        this.parentAdapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_size);
        progressBar = (ProgressBar) itemView.findViewById(R.id.item_progress);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);
        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    public final void bind(AppInfo item) {
        this.item = item;
        ImageLoader.displayFileIcon(icon, item);
        nameView.setText(item.getLabel());
        selectBox.setSelected(item.isSelected());
        // The long value is narrowed to int, and the same number drives both the formatted precent
        // string and the bar; for example, 42 gives text built from 42 and a progress of 42.
        int percent = (int) item.getInstallTime();
        sizeView.setText(parentAdapter.activity.getString(R.string.precent, percent));
        progressBar.setProgress(percent);
    }

    @Override
    public final void onSelectChanged(boolean fromUser, boolean selected) {
        if (fromUser) {
            item.setSelected(selected);
            selectBox.setSelected(item.isSelected());
            parentAdapter.notifySizeChanged();
        }
    }

    @Override
    public final void onClick(View view) {
        // A tap anywhere on the row flips the flag, unlike the box handler, which applies the
        // value the box reports.
        item.setSelected(!item.isSelected());
        selectBox.setSelected(item.isSelected());
        parentAdapter.notifySizeChanged();
    }
}
