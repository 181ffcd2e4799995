/*
 * Flattens groups and their children into the single position range RecyclerView expects.
 * Subclasses supply the counts and create and bind the holders. This class maps each flat position
 * to a group index and a child index, gives headers view type 1 and children type 2, and routes
 * binds accordingly. Mappings and the total count are memoized, so after any change to groups,
 * children or expanded state the cache must be cleared through refresh or clearCache before
 * RecyclerView queries again.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

public abstract class GroupedAdapter extends RecyclerView.Adapter {
    /**
     * Keys 0 and up hold a {group, child} pair per flat position. Key -10 holds the total row
     * count and cannot clash with them because positions are never negative.
     */
    private final SparseArray positionCache;

    public GroupedAdapter() {
        positionCache = new SparseArray();
    }

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int groupIndex, int childIndex, List payloads);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupIndex, List payloads);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup);

    // Maps a flat position to {group, child}; child is -1 for a group header.
    private int[] mapPosition(int position) {
        int[] result = (int[]) positionCache.get(position);
        if (result == null) {
            result = new int[2];
            int groupCount = getGroupCount();
            int groupStart = 0;
            int group = 0;
            // Walks the groups in order, and each group occupies its header plus getChildCount
            // rows. For example, with child counts 2, 0 and 3, position 4 skips group 0 (rows 0 to
            // 2) and group 1 (row 3) and lands on group 2's header; position 6 maps to group 2,
            // child 1.
            while (group < groupCount) {
                if (position == groupStart) {
                    result[0] = group;
                    result[1] = -1;
                    break;
                } else {
                    int childCount = getChildCount(group);
                    int childIndex = position - groupStart - 1;
                    if (childIndex < childCount) {
                        result[0] = group;
                        result[1] = childIndex;
                        break;
                    } else {
                        groupStart += childCount + 1;
                        ++group;
                    }
                }
            }
            positionCache.put(position, result);
            return result;
        } else {
            return result;
        }
    }

    @Override
    public final int getItemCount() {
        // The total count is cached under the key -10.
        int[] cached = (int[]) positionCache.get(-10);
        if (cached == null) {
            int groupCount = getGroupCount();
            int childTotal = 0;
            // Counts one row per group header plus whatever getChildCount reports for each group.
            for (int i = 0; i < groupCount; i = i + 1) {
                childTotal = getChildCount(i) + childTotal;
            }
            cached = new int[2];
            cached[0] = groupCount + childTotal;
            positionCache.put(-10, cached);
            return cached[0];
        } else {
            return cached[0];
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is a header and anything else is a child, matching getItemViewType.
        if (viewType == 1) {
            return onCreateGroupViewHolder(parent);
        } else {
            return onCreateChildViewHolder(parent);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int[] indices = mapPosition(position);
        if (viewHolder.getItemViewType() == 1) {
            onBindGroupViewHolder(viewHolder, indices[0], null);
        } else {
            onBindChildViewHolder(viewHolder, indices[0], indices[1], null);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        int[] indices = mapPosition(position);
        if (viewHolder.getItemViewType() == 1) {
            onBindGroupViewHolder(viewHolder, indices[0], payloads);
        } else {
            onBindChildViewHolder(viewHolder, indices[0], indices[1], payloads);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return mapPosition(position)[1] == -1 ? 1 : 2;
    }

    public final void refresh() {
        positionCache.clear();
        notifyDataSetChanged();
    }

    protected final void clearCache() {
        positionCache.clear();
    }

    protected final int getGroupFlatOffset(int groupIndex) {
        // Returns the flat position of a group's header by summing the header and child rows of
        // all earlier groups; for example, counts 2, 0 and 3 give offset 4 for group 2. It is not
        // cached, so it always reads the current counts.
        int groupCount = getGroupCount();
        int result = 0;
        for (int i = 0; i < groupCount; i = i + 1) {
            if (i < groupIndex) {
                result = getChildCount(i) + (result + 1);
            }
        }
        return result;
    }

    public abstract int getChildCount(int groupIndex);

    public abstract int getGroupCount();
}
