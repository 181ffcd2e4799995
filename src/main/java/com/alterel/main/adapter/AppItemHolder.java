/*
 * Binds one AppInfo row of AppListAdapter: icon, label, alias, formatted size and a selection box.
 * Tapping the row flips the item's selected flag, while a user change on the box sets the flag to
 * the box's new value. Both paths write the flag back into the box and then ask the owner to
 * recompute its total through notifySelectionChanged.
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

final class AppItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener
{

    private ImageView    iconView;
    private TextView     nameView;
    private TextView     sizeView;
    private TextView     descView;
    private SelectBox    selectBox;

    /**
     * Adapter that created this holder; the click handlers call it so it can report the new
     * selected total.
     */
    final AppListAdapter owner;
    /**
     * Item from the latest bind; both click handlers read and change it, so they expect bind to
     * have run first.
     */
    private AppInfo      item;

    public AppItemHolder(AppListAdapter owner, View itemView)
    {
        super(itemView);

        this.owner = owner;

        iconView = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_size);
        descView = (TextView) itemView.findViewById(R.id.item_des);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);

        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    public void bind(AppInfo item)
    {
        this.item = item;
        ImageLoader.displayFileIcon(iconView, item);
        nameView.setText(item.getLabel());
        descView.setText(item.getAlias());
        selectBox.setSelected(item.isSelected());

        // usageTime holds the size in bytes that the scans store there.
        sizeView.setText(DeviceInfo.formatSize(item.getUsageTime()));
    }

    @Override
    public void onSelectChanged(boolean fromUser, boolean isSelect)
    {
        // Changes not reported as coming from the user are ignored, which leaves the item and the
        // owner's total untouched.
        if (fromUser)
        {
            item.setSelected(isSelect);
            // The box is reset from the model rather than from isSelect, so the row shows what the
            // item actually stored.
            selectBox.setSelected(item.isSelected());

            owner.notifySelectionChanged();

        }
    }

    @Override
    public void onClick(View v)
    {
        item.setSelected(!item.isSelected());
        selectBox.setSelected(item.isSelected());

        owner.notifySelectionChanged();
    }

}
