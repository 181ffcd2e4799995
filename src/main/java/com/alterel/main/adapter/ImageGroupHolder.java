/*
 * Header row of one image group in ExpandableImageAdapter. bind shows the group's label and the
 * AppInfoHelper.countSelected figure through the compress_sheet string, plus either a loading view
 * or the selection box; a group with no items is disabled. Tapping the row toggles expansion and
 * tells the owner to insert or remove the child rows after the header. A user change on the box
 * sets the group's selection and redraws the header and its children with an "Update" payload.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;
import com.alterel.main.view.loadingview.LoadingView;

final class ImageGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener
{

    private ImageView       iconView;
    private TextView        nameView;
    private TextView        sizeView;
    private SelectBox       selectBox;
    private LoadingView     loadingView;
    private AppInfoGroup    item;
    /**
     * Group index given to bind; it is used with the owner's items to look up the child count and
     * the flat adapter offset.
     */
    private int             position;
    final ExpandableImageAdapter owner;

    public ImageGroupHolder(ExpandableImageAdapter owner, View itemView)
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
        sizeView.setText(sizeView.getResources().getString(R.string.compress_sheet,
                AppInfoHelper.countSelected(item.getItems(), false)));

        // While the group is loading, only the spinner shows; the box and the count stay hidden
        // until a bind sees loading false.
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
            // The owner's cache is cleared before any offset is read. count is the group's full
            // item count, whether or not the group is expanded.
            owner.clearCache();
            
            int count = ((AppInfoGroup) owner.items.get(position)).getItemCount();

            // For example, an expanded group at flat offset 5 with 3 items marks positions 5 to 8
            // as changed, and the payload sends them to refresh.
            int offset = owner.getGroupFlatOffset(position);
            // the group row plus all of its children
            owner.notifyItemRangeChanged(offset, count + 1, "Update");
            owner.notifySizeChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        item.setExpanded(!item.isExpanded());
        iconView.setSelected(item.isExpanded());

        boolean expanded = item.isExpanded();
        int count = ((AppInfoGroup) owner.items.get(position)).getItemCount();
        // The expanded flag has already changed at this point, and the cache is cleared before the
        // offset is computed from it.
        owner.clearCache();

        // An empty group adds or removes no rows, so no notification is sent.
        if (count > 0)
        {
            // Children start right after the header. Expanding a group at flat offset 5 with 3
            // items inserts positions 6 to 8, and collapsing it removes the same three.
            int offset = owner.getGroupFlatOffset(position)+1;
            if (expanded)
            {
                owner.notifyItemRangeInserted(offset, count);
            } else
            {
                owner.notifyItemRangeRemoved(offset, count);
            }
        }
    }

    /**
     * Payload path: it updates only the box state and the selected count, leaving the label, icon
     * and loading views as last bound. It does nothing before the first bind.
     */
    public void refresh()
    {
        if (item != null)
        {
            selectBox.setSelectState(item.getSelectState());
            sizeView.setText(sizeView.getResources().getString(R.string.compress_sheet,
                    AppInfoHelper.countSelected(item.getItems(), false)));
        }
    }
}
