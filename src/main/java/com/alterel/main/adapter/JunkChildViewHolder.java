/*
 * Binds one junk entry under a group header and passes selection changes upward. bind records the
 * group, the child and both indices. A user change then updates the child, has the group recompute
 * its own selection state, redraws the header row through JunkGroupAdapter.notifyGroupChanged and
 * reports the new total. A row tap opens the big-file info dialog with this holder as its
 * listener.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.dialog.BigFileInfoDialog;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;

final class JunkChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener {
    private AppInfo childItem;
    private int childIndex;
    private AppInfoGroup groupItem;
    private int groupIndex;
    final JunkGroupAdapter parentAdapter;
    private ImageView icon;
    private TextView nameView;
    private TextView sizeView;
    private TextView descView;
    private SelectBox selectBox;

    public JunkChildViewHolder(JunkGroupAdapter adapter, View itemView) {
        super(itemView);
        this.parentAdapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_size);
        descView = (TextView) itemView.findViewById(R.id.item_des);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);
        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    public final void bind(AppInfoGroup group, AppInfo child, int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        groupItem = group;
        childItem = child;
        ImageLoader.displayFileIcon(icon, child);
        nameView.setText(child.getLabel());
        descView.setText(child.getAlias());
        selectBox.setSelected(child.isSelected());
        sizeView.setText(DeviceInfo.formatSize(child.getUsageTime()));
    }

    @Override
    public final void onSelectChanged(boolean fromUser, boolean selected) {
        // Only user-driven changes are applied. The box is then set from the model, and only the
        // header is notified, without its children.
        if (fromUser) {
            childItem.setSelected(selected);
            groupItem.updateSelectState();
            selectBox.setSelected(childItem.isSelected());
            JunkGroupAdapter.notifyGroupChanged(parentAdapter, groupIndex, false);
            parentAdapter.updateSize();
        }
    }

    @Override
    public final void onClick(View view) {
        BigFileInfoDialog.showBigFileInfo(parentAdapter.activity, childItem, this);
    }

    /**
     * Called for payload binds sent by notifyGroupChanged, and touches only the box. It does
     * nothing on a holder that was never fully bound, because childItem is still null there.
     */
    public final void refreshSelection() {
        if (childItem != null) {
            selectBox.setSelected(childItem.isSelected());
        }
    }
}
