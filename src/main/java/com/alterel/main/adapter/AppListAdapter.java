/*
 * Plain RecyclerView adapter that shows a list of AppInfo items, one AppItemHolder per row, and
 * reports selection totals to an optional SizeListener. setItems keeps the caller's list by
 * reference, and removeByName edits that same list and then redraws every row. Holders call
 * notifySelectionChanged after each toggle.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.model.AppInfo;
import com.lb.library.CollectionUtils;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter
{

    private LayoutInflater inflater;
    private SizeListener   listener;
    private List           items;

    public AppListAdapter(LayoutInflater inflater)
    {
        this.inflater = inflater;
        this.items = null;
    }

    @Override
    public int getItemCount()
    {
        return CollectionUtils.size(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new AppItemHolder(this, inflater.inflate(R.layout.layout_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AppItemHolder itemHolder = (AppItemHolder) holder;
        itemHolder.bind((AppInfo) items.get(position));
    }

    public void setListener(SizeListener listener)
    {
        this.listener = listener;
    }

    public void removeByName(String packageName)
    {
        if (items != null)
        {
            // A probe that carries only the package name: List.remove deletes the first entry that
            // AppInfo.equals reports equal to it, and removes nothing if none matches.
            AppInfo item = new AppInfo();
            item.setPackageName(packageName);

            items.remove(item);

            // The whole list is redrawn rather than one removed row, since the index of the
            // removed entry is not known here.
            this.notifyDataSetChanged();
        }
    }

    public void setItems(List items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public List getItems()
    {
        return items;
    }

    public void notifySelectionChanged()
    {
        if (listener != null)
        {
            // The total is recomputed over the whole list on each call, not adjusted by the single
            // item that changed.
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }

}
