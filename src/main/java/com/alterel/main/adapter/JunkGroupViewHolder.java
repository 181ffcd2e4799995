/*
 * Header row of one junk group in JunkGroupAdapter, showing the group's label, its formatted total
 * size and either a loading view or a selection box. Both user actions change the AppInfoGroup
 * first and then hand the row updates to static JunkGroupAdapter helpers. A box change calls
 * notifyGroupChanged and then updateSize, while a row tap flips expansion and calls
 * notifyGroupExpandChanged with the new state.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;
import com.alterel.main.view.loadingview.LoadingView;

final class JunkGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener
{

    private ImageView       iconView;
    private TextView        nameView;
    private TextView        sizeView;
    private SelectBox       selectBox;
    private LoadingView     loadingView;
    private AppInfoGroup    item;
    /**
     * Group index from bind, passed to the adapter helpers so they can find the rows to update.
     */
    private int             position;
    final JunkGroupAdapter owner;

    public JunkGroupViewHolder(JunkGroupAdapter owner, View itemView)
    {
        super(itemView);

        this.owner = owner;

        iconView = (ImageView) itemView.findViewById(R.id.item_expanded);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_size);
        loadingView = (LoadingView) itemView.findViewById(R.id.item_loading);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);

        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    public void bind(AppInfoGroup item, int position)
    {
        this.item = item;
        this.position = position;

        iconView.setSelected(item.isExpanded());
        nameView.setText(item.getLabel());
        // Shows the group's total size in bytes, formatted, unlike the image header, which shows a
        // count.
        sizeView.setText(DeviceInfo.formatSize(item.getSize()));

        if (item.isLoading())
        {
            loadingView.setVisibility(View.VISIBLE);
            selectBox.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
        } else
        {
            loadingView.setVisibility(View.GONE);
            selectBox.setVisibility(View.VISIBLE);
            sizeView.setVisibility(View.VISIBLE);
        }

        selectBox.setSelectState(item.getSelectState());

        // With no items, both the row and the box are disabled, so an empty group can be neither
        // expanded nor selected.
        boolean enabled = item.getItemCount() >0;
        itemView.setEnabled(enabled);
        selectBox.setEnabled(enabled);
    }

    @Override
    public void onSelectChanged(boolean fromUser, boolean isSelect)
    {
        if (fromUser)
        {
            item.setSelected(isSelect);
            // The rows are updated with the group's current expanded flag before the size total is
            // recomputed.
            JunkGroupAdapter.notifyGroupChanged(owner, position, item.isExpanded());

            owner.updateSize();
        }
    }

    @Override
    public void onClick(View v)
    {
        item.setExpanded(!item.isExpanded());
        iconView.setSelected(item.isExpanded());

        JunkGroupAdapter.notifyGroupExpandChanged(owner, position, item.isExpanded());
    }

    /**
     * Re-reads only the box state, so the size text keeps its last bound value; it does nothing
     * before the first bind.
     */
    public void refresh()
    {
        if (item != null)
            selectBox.setSelectState(item.getSelectState());
    }
}
