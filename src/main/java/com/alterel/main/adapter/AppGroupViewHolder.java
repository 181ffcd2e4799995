/*
 * Binds one group header row whose name view ends up showing a formatted string that embeds the
 * group's summed size.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.DeviceInfo;

final class AppGroupViewHolder extends RecyclerView.ViewHolder {
    private AppInfoGroup group;
    final AppGroupAdapter parentAdapter;
    private TextView nameView;

    public AppGroupViewHolder(AppGroupAdapter adapter, View itemView) {
        super(itemView);
        this.parentAdapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.item_name);
    }

    public final void bind(AppInfoGroup group) {
        this.group = group;
        nameView.setText(group.getLabel());
        String sizeText = DeviceInfo.formatSize(AppInfoHelper.sumSize(group.getItems(), true));
        // Stale groups get the install_yes string and other groups get install_no. Both receive
        // the same formatted size, and either call replaces the label set just above.
        if (this.group.isStale()) {
            nameView.setText(parentAdapter.activity.getResources().getString(R.string.install_yes, sizeText));
        } else {
            nameView.setText(parentAdapter.activity.getResources().getString(R.string.install_no, sizeText));
        }
    }
}
