package com.alterel.main.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView, for use in layouts.
 */
public class MyRecyclerView extends RecyclerView {

    /**
     * Both constructors exist, for creation in code and for XML inflation.
     */
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
