/*
 * Supplies GroupedAdapter with app groups. Each AppInfoGroup becomes a header row bound by
 * AppGroupViewHolder, and when it is expanded its apps become child rows bound by
 * AppChildViewHolder. Every callback reads the group list in place, so the list must be replaced
 * through setGroups, which clears the flattened position cache before redrawing. Child holders
 * call updateSize after each selection change so a registered SizeListener receives the new total.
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

import java.util.List;

public final class AppGroupAdapter extends GroupedAdapter {
    Activity activity;
    private LayoutInflater inflater;
    private SizeListener listener;
    private List items;

    public AppGroupAdapter(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        items = null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new AppGroupViewHolder(this, inflater.inflate(R.layout.layout_app_group_item, parent, false));
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int groupIndex, int childIndex, List payloads) {
        AppChildViewHolder childHolder = (AppChildViewHolder) viewHolder;
        childHolder.bind(((AppInfoGroup) items.get(groupIndex)).getItem(childIndex));
    }

    public final void setGroups(List groups) {
        items = groups;
        // Clears GroupedAdapter's cached positions and row count, which were computed from the old
        // list, then redraws.
        refresh();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new AppChildViewHolder(this, inflater.inflate(R.layout.layout_app_item, parent, false));
    }

    @Override
    public final void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupIndex, List payloads) {
        AppGroupViewHolder groupHolder = (AppGroupViewHolder) viewHolder;
        groupHolder.bind((AppInfoGroup) items.get(groupIndex));
    }

    @Override
    public final int getChildCount(int groupIndex) {
        // Collapsed groups report zero children, so GroupedAdapter lays out only their header row.
        if (((AppInfoGroup) items.get(groupIndex)).isExpanded()) {
            return ((AppInfoGroup) items.get(groupIndex)).getItemCount();
        } else {
            return 0;
        }
    }

    @Override
    public final int getGroupCount() {
        return CollectionUtils.size(this.items);
    }

    public final List getGroups() {
        return this.items;
    }

    public final void setListener(SizeListener listener) {
        this.listener = listener;
    }

    public final void updateSize() {
        // Skips the summation entirely when no listener is set; otherwise the total over all
        // groups comes from AppInfoHelper.sumSize with its flag false.
        if (listener != null) {
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }
}
