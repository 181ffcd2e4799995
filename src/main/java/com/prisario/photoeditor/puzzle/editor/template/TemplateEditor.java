/*
 * The template collage editor, with a square table of image cells centred above a panel of
 * template choices. The panel holds the template list, built from the number of non-separator
 * items, and the chosen index. After each change to the list or the choice, the editor asks the
 * activity to apply the template, and TemplatePanel.apply passes the chosen template to
 * applyTemplate here, which rebuilds the table. Taps and long presses on cells go to the activity
 * to pick or remove images.
 */
package com.prisario.photoeditor.puzzle.editor.template;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisario.photoeditor.puzzle.editor.PuzzleActivity;
import com.prisario.photoeditor.puzzle.editor.PuzzleEditor;
import com.prisario.photoeditor.puzzle.editor.PuzzleItem;

import java.util.ArrayList;

/**
 * Lays the images out in the cells of a template chosen in the template panel. A tap on a cell
 * picks a replacement image, a long press removes the image.
 */
public class TemplateEditor extends PuzzleEditor {
    private TableLayout tableLayout;
    private TemplatePanel templatePanel;

    public TemplateEditor(PuzzleActivity activity, ArrayList<PuzzleItem> items) {
        super(activity, items);
    }

    public TemplatePanel getTemplatePanel() {
        return templatePanel;
    }

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(activity);
        tableLayout = new TableLayout(activity);
        tableLayout.setBackgroundColor(Color.WHITE);
        // Wrap-content inside a frame lets the table choose its own square size within the space
        // and sit centred in it.
        frame.addView(tableLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        templatePanel = new TemplatePanel(this, activity);
        layout.addView(templatePanel.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come after templatePanel is created, because onItemsChanged reads it; this fills
        // the panel and lays out the first table.
        onItemsChanged();
        return layout;
    }

    /**
     * The chosen template's position in the panel.
     */
    @Override
    public Object saveState() {
        // An Integer index, which restoreState casts back.
        return templatePanel.getSelected();
    }

    @Override
    public void restoreState(Object state) {
        // setSelected falls back to 0 when the saved index is past the current number of
        // templates.
        templatePanel.setSelected((Integer) state);
        activity.applyTemplate();
    }

    @Override
    public Bitmap exportBitmap() {
        return exportView(tableLayout);
    }

    @Override
    protected void onItemsChanged() {
        // Separators are not counted, so the templates match the number of real images; the
        // previous choice is kept if it still fits.
        templatePanel.setTemplates(Template.create(getImageItems().size()));
        activity.applyTemplate();
    }

    /**
     * Keeps item order with separators dropped; cell i of a template shows the i-th image of this
     * list.
     */
    private ArrayList<PuzzleItem> getImageItems() {
        ArrayList<PuzzleItem> images = new ArrayList<PuzzleItem>();
        for (PuzzleItem item : items) {
            if (!item.isSeparator()) {
                images.add(item);
            }
        }
        return images;
    }

    /**
     * Fills the table with one cell per image, placed as the template says.
     */
    void applyTemplate(Template template) {
        tableLayout.removeAllViews();
        // A null template, as when there are no images, leaves the table empty.
        if (template == null) {
            return;
        }
        // 4dp gaps, e.g. 12px at density 3.
        int spacing = (int) (4 * activity.getResources().getDisplayMetrics().density);
        tableLayout.setTable(template.columns, template.rows, spacing);
        ArrayList<PuzzleItem> images = getImageItems();
        // Stops at whichever runs out first, the images or the template's cells.
        for (int i = 0; i < images.size() && i < template.cells.length; i++) {
            final PuzzleItem item = images.get(i);
            ImageView cell = new ImageView(activity);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setBackgroundColor(Color.LTGRAY);
            // A null bitmap leaves the cell showing its grey background.
            cell.setImageBitmap(item.getBitmap());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's current image is passed on, so the result can find and replace
                    // that image in the list.
                    activity.pickImage(item.getImage());
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    activity.removeItem(item);
                    // The list has shrunk, so the templates are rebuilt for the new count and the
                    // table is refilled.
                    onItemsChanged();
                    return true;
                }
            });
            int[] place = template.cells[i];
            // The 0,0 size is not used; onMeasure sizes each cell from its spans.
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(0, 0);
            params.column = place[0];
            params.row = place[1];
            params.columnSpan = place[2];
            params.rowSpan = place[3];
            tableLayout.addView(cell, params);
        }
    }
}
