/*
 * Pager adapter for full-screen photo preview. Each page is an ImageView from
 * layout_photo_pager_item, loaded from the AppInfo's path with a default picture as a placeholder.
 * The list is held by reference; getItem checks bounds, while the bind path indexes the list
 * directly.
 */
package com.alterel.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;
import com.lb.library.CollectionUtils;
import com.lb.library.pager.BasePagerAdapter;
import com.lb.library.pager.PagerViewHolder;

import java.util.List;

public final class PhotoPagerAdapter extends BasePagerAdapter
{

    private LayoutInflater inflater;
    private List           items;

    public PhotoPagerAdapter(LayoutInflater inflater, List list)
    {
        this.inflater = inflater;
        this.items = list;
    }

    public AppInfo getItem(int position)
    {
        // Returns null outside the list. For example, with 5 photos, positions -1 and 5 both give
        // null.
        return position >= 0 && position < CollectionUtils.size(items) ? (AppInfo) items
                .get(position) : null;
    }

    @Override
    public void onBindViewHolder(PagerViewHolder holder)
    {
        AppInfo item = (AppInfo) items.get(holder.getPosition());

        // The page root is cast to ImageView, so the root of the inflated layout must be an
        // ImageView.
        ImageLoader.loadWithPlaceholder((ImageView) holder.itemView, item.getPath(),
                R.drawable.default_picture_icon);

    }

    @Override
    public int getItemCount()
    {
        return CollectionUtils.size(items);
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.layout_photo_pager_item, null);

        return new PagerViewHolder(view);
    }

    @Override
    public boolean onFailedToRecycleView(PagerViewHolder holder)
    {
        return false;
    }

}
