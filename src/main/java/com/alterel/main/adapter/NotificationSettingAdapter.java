/*
 * ListView adapter for per-app notification settings. Each row shows an app's icon, its label or a
 * fallback string when the label is empty, and a check mark driven by the item's selected flag.
 * getView binds rows through a recycled NotificationSettingViewHolder. bindView does the same
 * binding on a given view through fresh lookups, so a caller can redraw one row it already holds
 * without calling notifyDataSetChanged.
 */
package com.alterel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.StringUtil;

import java.util.List;

public final class NotificationSettingAdapter extends BaseAdapter
{
    private LayoutInflater                inflater;
    private List                          items;

    public NotificationSettingAdapter(Context context,  List items)
    {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * A null view is ignored; otherwise index must be a valid position in the current list.
     */
    public void bindView(View v, int index)
    {
        if (v == null)
        {
            return;
        }else
        {
            ImageView icon = (ImageView) v.findViewById(R.id.notification_setting_item_icon);
            TextView title = (TextView) v.findViewById(R.id.notification_setting_item_title);
            ImageView check = (ImageView) v.findViewById(R.id.notification_setting_item_check);
            AppInfo item = (AppInfo)this.items.get(index);
            ImageLoader.displayFileIcon(icon, item);
            // An app without a label shows the unknown string instead of a blank title.
            if (!StringUtil.isEmpty(item.getLabel()))
            {
                title.setText(item.getLabel());
            } else
            {
                title.setText(R.string.unknown);
            }
            // Selection is shown through the check icon's selected state rather than by swapping
            // its image here.
            check.setSelected(item.isSelected());
        }
    }

    public void setItems(List items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list, whether from the constructor or from setItems, shows no rows.
        if (this.items != null)
        {
            return this.items.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so the ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        NotificationSettingViewHolder holder = null;
        if (convertView == null)
        {
            holder = new NotificationSettingViewHolder();
            convertView = inflater.inflate(R.layout.notification_setting_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.notification_setting_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.notification_setting_item_title);
            holder.check = (ImageView) convertView.findViewById(R.id.notification_setting_item_check);
            // Keeping the holder as the tag lets reused rows skip the three findViewById lookups.
            convertView.setTag(holder);
        }else
        {
            holder = (NotificationSettingViewHolder)convertView.getTag();
        }
        
        AppInfo item = (AppInfo)this.items.get(position);
        ImageLoader.displayFileIcon(holder.icon, item);
        // Same fallback as bindView, so both paths draw a row the same way.
        if (!StringUtil.isEmpty(item.getLabel()))
        {
            holder.title.setText(item.getLabel());
        } else
        {
            holder.title.setText(R.string.unknown);
        }
        holder.check.setSelected(item.isSelected());
        
        return convertView;
    }


}
