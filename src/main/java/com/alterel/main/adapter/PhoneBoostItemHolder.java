/*
 * Row for one app in PhoneBoostAdapter, showing its icon, label and selection box. A tap on the
 * row flips the item's selected flag, and a user change on the box sets the flag to the box's
 * value. In either case the box is reset from the model and the owner recomputes the selected
 * total.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;

final class PhoneBoostItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        SelectChangeListener
{

    final PhoneBoostAdapter owner;
    private ImageView       iconView;
    private TextView        nameView;
    private SelectBox       selectBox;

    /**
     * Item from the latest bind; clicks change it directly, so the model rather than the view
     * holds the selection.
     */
    private AppInfo         item;

    public PhoneBoostItemHolder(PhoneBoostAdapter owner, View itemView)
    {
        super(itemView);

        this.owner = owner;

        iconView = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);

        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    public void bind(AppInfo item)
    {
        this.item = item;

        ImageLoader.displayFileIcon(iconView, item);
        nameView.setText(item.getLabel());

        selectBox.setSelected(item.isSelected());
    }

    @Override
    public void onSelectChanged(boolean fromUser, boolean isSelect)
    {
        // Changes not reported as coming from the user are ignored, which leaves the model and the
        // total alone.
        if (fromUser)
        {
            item.setSelected(isSelect);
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
