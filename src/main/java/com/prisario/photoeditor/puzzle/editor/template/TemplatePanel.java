/*
 * Holds the templates for the current image count, the selected index, and a scrolling row of
 * numbered buttons, one per template. setTemplates rebuilds the buttons and checks the selection
 * again. A tap selects a template and asks the activity to apply it. apply hands the selected
 * template, or null when there are none, to the editor.
 */
package com.prisario.photoeditor.puzzle.editor.template;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.photoeditor.puzzle.editor.PuzzleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of numbered template buttons; choosing one has the activity apply it.
 */
public class TemplatePanel implements View.OnClickListener {
    private final TemplateEditor editor;
    private final PuzzleActivity activity;
    private final HorizontalScrollView view;
    private final LinearLayout buttons;
    /**
     * Starts empty, so apply before the first setTemplates passes null.
     */
    private List<Template> templates = new ArrayList<Template>();
    private int selected;

    TemplatePanel(TemplateEditor editor, PuzzleActivity activity) {
        this.editor = editor;
        this.activity = activity;
        view = new HorizontalScrollView(activity);
        view.setBackgroundColor(0xFF303030);
        buttons = new LinearLayout(activity);
        view.addView(buttons);
    }

    View getView() {
        return view;
    }

    void setTemplates(List<Template> templates) {
        this.templates = templates;
        buttons.removeAllViews();
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < templates.size(); i++) {
            TextView button = new TextView(activity);
            button.setText(String.valueOf(i + 1));
            button.setGravity(Gravity.CENTER);
            button.setTag(i);
            button.setOnClickListener(this);
            buttons.addView(button, size, size);
        }
        // Keeps the previous choice if it still exists in the new list, otherwise the first
        // template is chosen.
        setSelected(selected);
    }

    int getSelected() {
        return selected;
    }

    void setSelected(int position) {
        // An index at or past the end becomes 0; e.g. index 3 becomes 0 once the list shrinks to 3
        // templates.
        selected = position < templates.size() ? position : 0;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            button.setTextColor(i == selected ? Color.WHITE : Color.GRAY);
        }
    }

    /**
     * Lays the images out in the selected template.
     */
    public void apply() {
        // The empty check matters because selected is 0 then, and get(0) would throw.
        editor.applyTemplate(templates.isEmpty() ? null : templates.get(selected));
    }

    @Override
    public void onClick(View v) {
        setSelected((Integer) v.getTag());
        // Tapping the button that is already selected applies the same template again.
        activity.applyTemplate();
    }
}
