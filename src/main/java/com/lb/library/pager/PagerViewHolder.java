package com.lb.library.pager;

import android.view.View;

/**
 * One page's view, reused by {@link BasePagerAdapter} for other positions once its page is
 * destroyed.
 */
public class PagerViewHolder {

    public final View itemView;

    int position = -1;

    public PagerViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * The adapter position this holder is bound to.
     */
    public int getPosition() {
        return position;
    }
}
