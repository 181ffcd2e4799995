/*
 * Drives the grouped junk list on top of GroupedAdapter. Each AppInfoGroup is a header bound by
 * JunkGroupViewHolder, and when it is expanded its entries are rows bound by JunkChildViewHolder.
 * For small changes, the static helpers clear the position cache and send ranged notifications
 * computed from getGroupFlatOffset instead of full redraws, and binds that carry a payload only
 * refresh selection state. Bulk selection and per-row changes end in updateSize, which reports the
 * total to the SizeListener.
 */
package com.alterel.main.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.model.AppInfoGroup;
import com.lb.library.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public final class JunkGroupAdapter extends GroupedAdapter {
    Activity activity;
    private LayoutInflater inflater;
    private SizeListener listener;
    List items;

    public JunkGroupAdapter(Activity activity, List items) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.items = items;
    }

    // Inserts or removes the children rows of a group when it is expanded or collapsed.
    static void notifyGroupExpandChanged(JunkGroupAdapter adapter, int groupIndex, boolean expanded) {
        // Clears the cache first, since flat offsets and the total count change with the expanded
        // state. The count comes from getItemCount rather than getChildCount, so it does not
        // depend on whether the flag has already flipped. For example, expanding group 2 after
        // groups with 2 and 0 visible children inserts its 3 rows at positions 5 to 7.
        adapter.clearCache();
        int childCount = ((AppInfoGroup) adapter.items.get(groupIndex)).getItemCount();
        if (childCount > 0) {
            int start = adapter.getGroupFlatOffset(groupIndex) + 1;
            if (expanded) {
                adapter.notifyItemRangeInserted(start, childCount);
                return;
            }
            adapter.notifyItemRangeRemoved(start, childCount);
        }
    }

    // Refreshes the group header, and its children too if asked, with an "Update" payload.
    static void notifyGroupChanged(JunkGroupAdapter adapter, int groupIndex, boolean includeChildren) {
        adapter.clearCache();
        int childCount = ((AppInfoGroup) adapter.items.get(groupIndex)).getItemCount();
        // The offset is the header's position. With children included, the range covers the header
        // plus getItemCount rows; for example, offset 4 and 3 items give rows 4 to 7. The Update
        // payload makes the bind methods below refresh the holders instead of rebinding them.
        int offset = adapter.getGroupFlatOffset(groupIndex);
        if (includeChildren) {
            childCount++;
            adapter.notifyItemRangeChanged(offset, childCount, "Update");
            return;
        }
        adapter.notifyItemChanged(offset, "Update");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new JunkGroupViewHolder(this, inflater.inflate(R.layout.layout_junk_file_group, parent, false));
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int groupIndex, int childIndex, List payloads) {
        JunkChildViewHolder childHolder = (JunkChildViewHolder) viewHolder;
        AppInfoGroup item = (AppInfoGroup) items.get(groupIndex);
        // A payload, as sent by notifyGroupChanged, only resyncs the select box; otherwise the
        // holder is fully rebound with the group, the child and both indices.
        if (CollectionUtils.size(payloads) > 0) {
            childHolder.refreshSelection();
        } else {
            childHolder.bind(item, item.getItem(childIndex), groupIndex, childIndex);
        }
    }

    public final void setListener(SizeListener listener) {
        this.listener = listener;
    }

    public final void setAllSelected(boolean selected) {
        if (items != null) {
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ((AppInfoGroup) it.next()).setSelected(selected);
            }
        }
        // refresh drops the cached positions and rebinds every row before the new total is
        // reported.
        refresh();
        updateSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new JunkChildViewHolder(this, inflater.inflate(R.layout.layout_junk_file_child, parent, false));
    }

    @Override
    public final void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupIndex, List payloads) {
        JunkGroupViewHolder groupHolder = (JunkGroupViewHolder) viewHolder;
        if (CollectionUtils.size(payloads) > 0) {
            groupHolder.refresh();
        } else {
            groupHolder.bind((AppInfoGroup) items.get(groupIndex), groupIndex);
        }
    }

    @Override
    public final int getChildCount(int groupIndex) {
        if (((AppInfoGroup) items.get(groupIndex)).isExpanded()) {
            return ((AppInfoGroup) items.get(groupIndex)).getItemCount();
        }
        return 0;
    }

    @Override
    public final int getGroupCount() {
        return CollectionUtils.size(items);
    }

    public final boolean allGroupsNonEmpty() {
        // Uses getChildCount, so a collapsed group counts as empty; the method returns true when
        // there are no groups.
        for (int i = 0; i < CollectionUtils.size(items); i++) {
            if (getChildCount(i) == 0) {
                return false;
            }
        }
        return true;
    }

    public final List getGroups() {
        return items;
    }

    public final void updateSize() {
        if (listener != null) {
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }

    public final boolean isAllSelected() {
        if (items == null) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (!((AppInfoGroup) it.next()).isSelected()) {
                return false;
            }
        }
        return true;
    }
}
