/*
 * Builds and tracks a row of equal-width text tabs. setItems rebuilds the tabs from string
 * resources and reapplies the current selection. A tap on a tab other than the selected one asks
 * the activity to change the editor mode. The highlight moves only when setSelected is called, not
 * on the tap itself.
 */
package com.prisario.photoeditor.puzzle.editor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs under the editor; tapping one switches the activity's editor mode.
 */
public class ToolsMenu implements View.OnClickListener {
    private final PuzzleActivity activity;
    private final LinearLayout view;
    /**
     * Position of the highlighted tab; it survives setItems calls.
     */
    private int selected;

    public ToolsMenu(PuzzleActivity activity) {
        this.activity = activity;
        view = new LinearLayout(activity);
        view.setBackgroundColor(0xFF212121);
    }

    public void setItems(int[] labels) {
        view.removeAllViews();
        // 14dp of vertical padding, e.g. 28px at density 2.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView tab = new TextView(activity);
            tab.setText(labels[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // The tag carries the tab's index for onClick to read back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            view.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setSelected(selected);
    }

    public View getView() {
        return view;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int position) {
        selected = position;
        for (int i = 0; i < view.getChildCount(); i++) {
            ((TextView) view.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // A tap on the tab that is already selected does nothing.
        if (position != selected) {
            activity.setEditorMode(position);
        }
    }
}
