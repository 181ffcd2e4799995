/*
 * Feeds a RecyclerView with AppInfo rows for ActivityAppReset. Each row is inflated from the reset
 * item layout and wrapped in an AppResetViewHolder, which binds the app and sends clicks back to
 * the activity. setItems swaps the whole list at once and redraws every row.
 */
package com.alterel.main.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.lb.library.CollectionUtils;

import java.util.List;

/**
 *
 * 应用重置适配器
 */
final class AppResetAdapter extends RecyclerView.Adapter {
    final ActivityAppReset activity;
    private LayoutInflater inflater;
    /**
     * Elements are cast to AppInfo one by one in onBindViewHolder, so the list must hold only
     * AppInfo objects.
     */
    List items;

    public AppResetAdapter(ActivityAppReset activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public final int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppResetViewHolder(activity,
                inflater.inflate(R.layout.layout_app_reset_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AppResetViewHolder) holder).bind((AppInfo) items.get(position));
    }

    /**
     * Keeps the caller's list reference without copying it and refreshes every row, since no
     * per-item change is tracked.
     */
    public final void setItems(List list) {
        items = list;
        notifyDataSetChanged();
    }
}
