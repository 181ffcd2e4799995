/*
 * Feeds a flat RecyclerView list of apps, one AppMoveItemViewHolder per AppInfo. setItems replaces
 * the list and redraws it, and removeByPackage drops a single app from that same list. A null list
 * shows no rows.
 */
package com.alterel.main.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.lb.library.CollectionUtils;

import java.util.List;

public final class AppMoveAdapter extends RecyclerView.Adapter {
    Activity activity;
    private LayoutInflater inflater;
    private List items;

    public AppMoveAdapter(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        items = null;
    }

    @Override
    public final int getItemCount() {
        return CollectionUtils.size(this.items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppMoveItemViewHolder(this, inflater.inflate(R.layout.layout_app_move_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppMoveItemViewHolder itemHolder = (AppMoveItemViewHolder) viewHolder;
        itemHolder.bind((AppInfo) this.items.get(position));
    }

    public final void removeByPackage(String packageName) {
        if (items != null) {
            // Builds a probe that holds only the package name. List.remove matches it through
            // AppInfo.equals, so an entry is removed only if equality rests on the package name,
            // and at most the first match goes. A null list skips both the removal and the redraw.
            AppInfo item = new AppInfo();
            item.setPackageName(packageName);
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
