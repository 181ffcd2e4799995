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
    /**
     * RecyclerView adapter over items. The list may be null before setItems is called.
     */
    final ActivityAppReset activity;
    private LayoutInflater inflater;
    List items;

    public AppResetAdapter(ActivityAppReset appreset, LayoutInflater layoutinflater) {
        super();
        activity = appreset;
        inflater = layoutinflater;
    }

    @Override
    public final int getItemCount() {
        // Counts the items through CollectionUtils.size.
        return CollectionUtils.size(items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // A new holder is created for each inflated item layout.
        return new AppResetViewHolder(activity,
                inflater.inflate(R.layout.layout_app_reset_item, viewgroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        ((AppResetViewHolder) viewholder).bind((AppInfo) items.get(i));
    }

    public final void setItems(List list) {
        items = list;
        // Notifies the view that the data changed after the list is replaced.
        notifyDataSetChanged();
    }
}
