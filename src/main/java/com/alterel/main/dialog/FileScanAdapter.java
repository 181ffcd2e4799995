/*
 * List adapter for the scan-type dialog with five fixed rows. Each row has a label string, a
 * description from the file_filter_content array at the same index, and a check mark whose state
 * is read from the owning FileScanDialog on every bind.
 */
package com.alterel.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

final class FileScanAdapter extends BaseAdapter {
    final FileScanDialog dialog;
    private Context context;
    private int[] labelIds;
    private String[] descriptions;

    public FileScanAdapter(FileScanDialog dialog, Context context) {
        // The row order here defines the positions that FileScanDialog maps to its flags. The
        // description array needs at least five entries, or getView throws
        // ArrayIndexOutOfBoundsException.
        this.labelIds = new int[] { R.string.video, R.string.audio,
                R.string.image, R.string.document, R.string.saftware_tab_02 };
        this.dialog = dialog;
        this.context = context;
        this.descriptions = this.context.getResources().getStringArray(
                R.array.file_filter_content);
    }

    @Override
    public final int getCount() {
        return labelIds.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the label resource id, boxed as an Integer.
        return labelIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        FileScanItemHolder holder;
        // A new row is inflated and its holder is stored as the tag. A recycled row reuses that
        // holder, so each bind only sets the texts and the check state.
        if (convertView == null) {
            holder = new FileScanItemHolder(this);
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_file_scan_item, parent, false);
            holder.nameView = (TextView) itemView
                    .findViewById(R.id.dialog_filescan_item_name);
            holder.descView = (TextView) itemView
                    .findViewById(R.id.dialog_filescan_item_desc);
            holder.checkView = (ImageView) itemView
                    .findViewById(R.id.dialog_filescan_item_check);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (FileScanItemHolder) convertView.getTag();
        }
        holder.nameView.setText(labelIds[position]);
        holder.descView.setText(descriptions[position]);
        // The check state is asked of the dialog on every bind, so notifyDataSetChanged after a
        // toggle is enough to update it.
        holder.checkView.setSelected(dialog.isOptionChecked(position));
        return itemView;
    }
}
