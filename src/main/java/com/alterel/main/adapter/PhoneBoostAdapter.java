/*
 * RecyclerView adapter for the phone boost list, with one PhoneBoostItemHolder per AppInfo. It
 * holds the list given to setItems by reference and redraws everything on each replacement. After
 * every toggle in a holder, it recomputes the total over the whole list and hands it to the
 * SizeListener, if one is set.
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

public final class PhoneBoostAdapter extends RecyclerView.Adapter
{

    private LayoutInflater inflater;
    private SizeListener   listener;
    private List           items;

    public PhoneBoostAdapter(LayoutInflater inflater)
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType)
    {
        return new PhoneBoostItemHolder(this, inflater.inflate(R.layout.layout_phone_boost_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PhoneBoostItemHolder itemHolder = (PhoneBoostItemHolder) holder;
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

    /**
     * Returns the same list the adapter draws from, not a copy made here.
     */
    public List getItems()
    {
        return items;
    }

    public void notifySelectionChanged()
    {
        if (listener != null)
        {
            // The total is rebuilt from every item's flag rather than adjusted by the single item
            // that changed.
            long size = AppInfoHelper.sumSize(items, false);
            listener.onSizeChanged(size);
        }
    }

}
