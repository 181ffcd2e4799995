/*
 * Grid adapter that shows each gift's title as a centred TextView. setGifts replaces the whole
 * list and refreshes the grid.
 */
package com.prisario.appwall.game;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisario.appwall.GiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid of promoted apps, shown by name.
 */
class GameAdapter extends BaseAdapter {

    private final GameListActivity activity;
    private List gifts = new ArrayList();

    GameAdapter(GameListActivity activity) {
        this.activity = activity;
    }

    /**
     * The given list is kept as is, not copied, and must hold GiftEntity items for the cast in
     * getView.
     */
    void setGifts(List gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(((GiftEntity) gifts.get(position)).getTitle());
        return view;
    }
}
