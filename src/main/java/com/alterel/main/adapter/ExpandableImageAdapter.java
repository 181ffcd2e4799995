/*
 * Drives a grouped image grid. Each AppInfoGroup is a header row bound by ImageGroupHolder, and
 * while the group is expanded its images follow as ImageItemHolder cells. Holders change the model
 * directly and then send change notifications with a payload; a payload makes the bind methods
 * call refresh, which updates only the selection and the count, instead of doing a full bind.
 * selectAll and notifySizeChanged push the recomputed total to the SizeListener.
 */
package com.alterel.main.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.lb.library.CollectionUtils;

import java.util.List;

public final class ExpandableImageAdapter extends GroupedAdapter
{

    private LayoutInflater inflater;
    /**
     * Package-visible list of AppInfoGroup; the holders index it by group position to read child
     * counts and to locate rows.
     */
    List     items;
    private SizeListener listener;
    Activity             activity;

    public ExpandableImageAdapter(Activity activity, List groups)
    {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        items = groups;

    }

    @Override
    public int getChildCount(int groupPosition)
    {
        // A collapsed group reports no children, so its images take no rows. For example, a group
        // of 12 images yields 0 while collapsed and 12 while expanded.
        return ((AppInfoGroup) items.get(groupPosition)).isExpanded()?((AppInfoGroup) items
                .get(groupPosition)).getItemCount():0;
    }

    @Override
    public int getGroupCount()
    {
        return CollectionUtils.size(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent)
    {
        return new ImageGroupHolder(this, inflater.inflate(R.layout.layout_grid_image_group,
                parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent)
    {
        return new ImageItemHolder(this, inflater.inflate(R.layout.layout_grid_image_item, parent,
                false));
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, List payloads)
    {
        ImageGroupHolder groupHolder = (ImageGroupHolder) holder;
        // A non-empty payload, such as the "Update" that the holders send, calls refresh, which
        // keeps the bound group and updates only its selection state and count.
        if (CollectionUtils.size(payloads) > 0)
        {
            groupHolder.refresh();
        } else
        {
            groupHolder.bind((AppInfoGroup) items.get(groupPosition), groupPosition);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition,
            List payloads)
    {
        ImageItemHolder childHolder = (ImageItemHolder) holder;
        AppInfoGroup group = (AppInfoGroup) items.get(groupPosition);

        // Same split as for headers: with a payload, the cell only re-reads its image's selected
        // flag, and the thumbnail is not reloaded.
        if (CollectionUtils.size(payloads) > 0)
        {
            childHolder.refresh();
        } else
        {
            childHolder.bind(group, group.getItem(childPosition), groupPosition, childPosition);
        }
    }

    public void setListener(SizeListener listener)
    {
        this.listener = listener;
    }

    public boolean isAllSelected()
    {
        if (items == null)
            return false;
     
        // Starts true and is cleared by any unselected group. An empty list therefore counts as
        // all selected, while a null list does not.
        boolean selected = true;
        for (AppInfoGroup group : (List<AppInfoGroup>) items)
        {
            if (!group.isSelected())
            {
                selected = false;
            }
        }
        
        return selected;
    }

    public void selectAll(boolean isSelected)
    {
        if (items != null)
        {
            for (AppInfoGroup group : (List<AppInfoGroup>) items)
            {
                group.setSelected(isSelected);
            }
        }

        // The flags are set first and the rows redrawn after, so the listener and the screen both
        // see the new selection.
        refresh();
        notifySizeChanged();
    }

    public void notifySizeChanged()
    {
        if (listener != null)
        {
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }
}
