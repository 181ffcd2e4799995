package com.alterel.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import alterel.phone.memory.booster.cleaner.R;

/**
 * Check box of the lists. A tap flips it and tells the listener with fromUser true; setSelected
 * and setSelectState (0 none, 1 all, 2 partial) change it without telling.
 */
public class SelectBox extends AppCompatImageView implements View.OnClickListener {

    private SelectChangeListener listener;

    public SelectBox(Context context) {
        this(context, null);
    }

    public SelectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.selector_check);
        setOnClickListener(this);
    }

    public void setOnSelectChangeListener(SelectChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectState(int state) {
        setSelected(state != 0);
        // A partial group shows the check faded.
        setImageAlpha(state == 2 ? 128 : 255);
    }

    @Override
    public void onClick(View v) {
        // A partial box counts as selected, so a tap clears it rather than filling it.
        setSelectState(isSelected() ? 0 : 1);
        if (listener != null) {
            // Only taps reach the listener; setSelectState and setSelected never call it.
            listener.onSelectChanged(true, isSelected());
        }
    }
}
