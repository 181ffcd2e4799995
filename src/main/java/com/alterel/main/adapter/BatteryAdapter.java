/*
 * Adapter for the battery list, where each AppInfo row is bound by a ProgressItemViewHolder that
 * receives this adapter. Items come only from setItems and are held by reference.
 * notifySizeChanged recomputes the total over the whole list and passes it to the SizeListener, if
 * one is set.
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

import java.util.List;

public final class BatteryAdapter extends RecyclerView.Adapter
{

    private LayoutInflater inflater;
    private SizeListener   listener;
    /**
     * Package-visible, unlike the other fields, so other classes in this package can reach the
     * hosting activity through the adapter.
     */
    Activity               activity;
    private List           items;

    public BatteryAdapter(Activity activity)
    {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemCount()
    {
        return CollectionUtils.size(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ProgressItemViewHolder(this, inflater.inflate(R.layout.layout_battery_child,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ProgressItemViewHolder itemHolder = (ProgressItemViewHolder) holder;
        itemHolder.bind((AppInfo) items.get(position));
    }

    public void setListener(SizeListener listener)
    {
        this.listener = listener;
    }

    public void setItems(List items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public long getTotalSize()
    {
        // Returns what AppInfoHelper.countSelected yields for the list, which is a different
        // helper from the sumSize call that notifySizeChanged uses.
        return AppInfoHelper.countSelected(items, false);
    }

    public List getItems()
    {
        return items;
    }

    public void notifySizeChanged()
    {
        if (listener != null)
        {
            // The figure is rebuilt from every item on each call, so it follows whatever flags the
            // holders have set.
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }

}
