/*
 * Binds one app entry inside a grouped list row and keeps its selection in step with the AppInfo
 * model. The adapter creates the holder and bind fills the icon, texts and select box from an
 * AppInfo. A row tap or a user change on the box writes the selection into that AppInfo, then asks
 * the adapter to recompute the total through updateSize.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;

final class AppChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener {
    private AppInfo item;
    final AppGroupAdapter parentAdapter;
    private ImageView icon;
    private TextView nameView;
    private TextView descView;
    private TextView sizeView;
    private SelectBox selectBox;

    public AppChildViewHolder(AppGroupAdapter adapter, View itemView) {
        super(itemView);
        this.parentAdapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_size);
        descView = (TextView) itemView.findViewById(R.id.item_des);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);
        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    /**
     * Must run before any tap or box change, since both handlers use the stored item. Holders are
     * reused, so each bind replaces that item. The size text is the item's usage time formatted by
     * DeviceInfo.formatSize.
     */
    public final void bind(AppInfo item) {
        this.item = item;
        ImageLoader.displayFileIcon(icon, item);
        nameView.setText(item.getLabel());
        descView.setText(item.getAlias());
        selectBox.setSelected(item.isSelected());
        sizeView.setText(DeviceInfo.formatSize(item.getUsageTime()));
    }

    @Override
    public final void onSelectChanged(boolean fromUser, boolean selected) {
        // Applies only user changes and resyncs the box from the model.
        if (fromUser) {
            item.setSelected(selected);
            selectBox.setSelected(item.isSelected());
            parentAdapter.updateSize();
        }
    }

    @Override
    public final void onClick(View view) {
        // A tap anywhere on the row flips the model flag, and the box is then set from the model
        // so both agree.
        item.setSelected(!item.isSelected());
        selectBox.setSelected(item.isSelected());
        parentAdapter.updateSize();
    }
}
