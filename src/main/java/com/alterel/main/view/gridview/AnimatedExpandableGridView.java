package com.alterel.main.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable list of the app lock: groups with their apps below them.
 */
public class AnimatedExpandableGridView extends ExpandableListView {

    /**
     * Only the XML constructor exists, so it is made by layout inflation.
     */
    public AnimatedExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
