/*
 * Binds a group header in the lock list; its select-all button locks or unlocks every app in the
 * group at once. A click first checks usage access, shows the access dialog and stops if access is
 * missing. Otherwise it flips the group's state, passes only the apps whose state differs to
 * LockReporter, marks the group, and refreshes the adapter and the count.
 */
package com.alterel.main.activity.applock;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.dialog.UsageAccessView;
import com.alterel.main.mode.applock.LockReporter;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.SystemUtil;

final class GroupViewHolder implements OnClickListener {

    private View view;
    private TextView nameText;
    private ImageView selectAllButton;
    private AppInfoGroup group;
    final AppLockGroupAdapter adapter;

    public GroupViewHolder(AppLockGroupAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
        nameText = (TextView) view.findViewById(R.id.applock_list_group_name);
        selectAllButton = (ImageView) view.findViewById(R.id.select_all);
        selectAllButton.setOnClickListener(this);
    }

    public final void bind(AppInfoGroup group, int groupPosition) {
        this.group = group;
        // Position 0 gets the first heading, and every other position gets the second.
        nameText.setText(groupPosition == 0 ? R.string.applock_head_0 : R.string.applock_head_1);
        selectAllButton.setSelected(group.isSelected());
    }

    @Override
    public final void onClick(View view) {
        // The access check applies in both directions here, unlike a single row, where unlocking
        // needs no access.
        if (!SystemUtil.hasUsageStatsAccess(adapter.fragment.activity)) {
            new UsageAccessView(adapter.fragment.activity).showDialog();
            return;
        }
        boolean selected = !group.isSelected();
        selectAllButton.setSelected(selected);
        for(int i=0; i<group.getItemCount(); i++) {
            AppInfo info = group.getItem(i);
            // Apps already in the target state are skipped: in a group of 5 with 2 locked,
            // selecting all calls addLockedApp 3 times.
            if(info.isSelected() != selected) {
                if(selected) {
                    LockReporter.getInstance().addLockedApp(info);
                } else {
                    LockReporter.getInstance().removeLockedApp(info);
                }
            }
        }
        group.setSelected(selected);
        adapter.notifyDataSetChanged();
        adapter.fragment.updateCountText();
    }
}
