/*
 * Lists junk entries as a flat RecyclerView list of JunkFileChildViewHolder rows over the list
 * given to the constructor, which is read in place. Bulk selection sets each AppInfo, redraws
 * every row and reports the total. Rows also call reportSize after each single change, so a
 * SizeListener keeps the running total.
 */
package com.alterel.main.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.model.AppInfo;
import com.lb.library.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public final class JunkFileAdapter extends RecyclerView.Adapter {
    Activity activity;
    private LayoutInflater inflater;
    private SizeListener listener;
    private List items;

    public JunkFileAdapter(Activity activity, List items) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return CollectionUtils.size(this.items);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JunkFileChildViewHolder(this, inflater.inflate(R.layout.layout_junk_file_child, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JunkFileChildViewHolder itemHolder = (JunkFileChildViewHolder) viewHolder;
        itemHolder.bind((AppInfo) items.get(position));
    }

    public final void setListener(SizeListener listener) {
        this.listener = listener;
    }

    public final void setAllSelected(boolean selected) {
        // A null list changes nothing, but the method still redraws and reports.
        if (items != null) {
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ((AppInfo) it.next()).setSelected(selected);
            }
        }
        notifyDataSetChanged();
        reportSize();
    }

    public final void reportSize() {
        if (listener != null) {
            // No summation happens without a listener; the total comes from AppInfoHelper.sumSize
            // with its flag false.
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }

    public final boolean isAllSelected() {
        // A null list counts as not all selected, while an empty list counts as all selected
        // because no item fails the check.
        if (items == null) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (!((AppInfo) it.next()).isSelected()) {
                return false;
            }
        }
        return true;
    }
}
