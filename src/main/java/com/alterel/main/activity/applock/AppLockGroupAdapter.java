/*
 * Feeds an expandable grid with app groups: each entry of the raw groups list is an AppInfoGroup,
 * and its items are the apps. A row view is inflated once and reused through a holder kept in its
 * tag, and each call rebinds that holder to the group or app at the requested position. The
 * adapter keeps a reference to the owning list fragment, so holders can reach its activity and
 * refresh its lock count after a click.
 */
package com.alterel.main.activity.applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfoGroup;

import java.util.List;

final class AppLockGroupAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Package visible so the list fragment can count selections over the same list the adapter
     * shows; a null list gives zero groups.
     */
    List groups;

    final AppLockListFragment fragment;

    public AppLockGroupAdapter(AppLockListFragment fragment, Context context, List groups) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((AppInfoGroup) groups.get(groupPosition)).getItem(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A new row gets a new holder stored as its tag, and a recycled row takes its holder back
        // from the tag, so rows built here always carry a ChildViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_applock_list_item, parent, false);
            holder = new ChildViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        AppInfoGroup group = (AppInfoGroup) groups.get(groupPosition);
        holder.bind(group, group.getItem(childPosition));
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((AppInfoGroup) groups.get(groupPosition)).getItemCount();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_applock_list_group, parent, false);
            holder = new GroupViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The position is passed so the holder can choose the heading for the first group versus
        // every other group.
        holder.bind((AppInfoGroup) groups.get(groupPosition), groupPosition);
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled by the click listener that
        // ChildViewHolder sets on each row.
        return false;
    }
}
