/*
 * ListView adapter for notification entries that shows only each entry's icon, loaded from its
 * path with the launcher icon as a placeholder. Rows are recycled in the usual convertView way: a
 * new row gets a NotificationViewHolder stored as its tag, and reused rows read it back. The list
 * is kept by reference and replaced through setItems.
 */
package com.alterel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.NotificationEntity;

import java.util.List;

public final class NotificationAdapter extends BaseAdapter
{
    private LayoutInflater                inflater;
    private List                          items;
    private Context                       context;

    public NotificationAdapter(Context context, List items)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public void setItems(List items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if (this.items != null)
        {
            return this.items.size();
        } else
        {
            // A null list, whether from the constructor or from setItems, shows no rows.
            return 0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike getCount, this reads the list without a null check, so it expects a position that
        // getCount allowed.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so the ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        NotificationViewHolder holder = null;
        if (convertView == null)
        {
            holder = new NotificationViewHolder();
            convertView = inflater.inflate(R.layout.notification_mian_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.notification_item_icon);
            // Keeping the holder as the tag lets a recycled view skip the findViewById lookup.
            convertView.setTag(holder);
        }else
        {
            holder = (NotificationViewHolder)convertView.getTag();
        }
        
        NotificationEntity item = (NotificationEntity)this.items.get(position);
        ImageLoader.loadWithPlaceholder(holder.icon, item.path, R.drawable.ic_launcher);
        
        return convertView;
    }

}
