package com.lb.library.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;

/**
 * PagerAdapter in the RecyclerView manner: pages are view holders, and the holders of destroyed
 * pages are kept and bound again for new positions instead of creating new views.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    private final LinkedList<PagerViewHolder> recycledHolders = new LinkedList<>();

    public abstract int getItemCount();

    public abstract PagerViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(PagerViewHolder holder);

    /**
     * Called when a holder's view has transient state (such as a running animation) as its page
     * is destroyed. Return true to recycle it anyway; false drops it.
     */
    public boolean onFailedToRecycleView(PagerViewHolder holder) {
        return false;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PagerViewHolder holder = recycledHolders.poll();
        if (holder == null) {
            holder = onCreateViewHolder(container);
        }
        holder.position = position;
        onBindViewHolder(holder);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PagerViewHolder holder = (PagerViewHolder) object;
        container.removeView(holder.itemView);
        holder.position = -1;
        if (!holder.itemView.hasTransientState() || onFailedToRecycleView(holder)) {
            recycledHolders.add(holder);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((PagerViewHolder) object).itemView == view;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so removed or moved items never show stale
     * content.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
