/*
 * Binds one app row in the lock list and turns a tap on the row into locking or unlocking that
 * app. Each bind stores the group and app the row currently shows. A click flips the app through
 * LockReporter, then refreshes the group's state, the fragment's count and the adapter. Locking is
 * refused with a usage-access dialog while that access is missing.
 */
package com.alterel.main.activity.applock;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.dialog.UsageAccessView;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.mode.applock.LockReporter;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.util.StringUtil;
import com.alterel.main.util.SystemUtil;

final class ChildViewHolder implements OnClickListener {

    private View itemView;
    private ImageView iconView;
    private TextView nameText;
    private ImageView checkView;
    private AppInfoGroup group;
    /**
     * Set by bind, which the adapter calls before returning the row, so onClick always finds the
     * app the row displays.
     */
    private AppInfo app;
    final AppLockGroupAdapter adapter;

    public ChildViewHolder(AppLockGroupAdapter adapter, View view) {
        this.adapter = adapter;
        itemView = view;
        iconView = (ImageView) view.findViewById(R.id.applock_list_item_icon);
        nameText = (TextView) view.findViewById(R.id.applock_list_item_name);
        checkView = (ImageView) view.findViewById(R.id.applock_list_item_check);
        itemView.setOnClickListener(this);
    }

    public final void bind(AppInfoGroup group, AppInfo app)
    {
        this.group = group;
        this.app = app;
        ImageLoader.displayFileIcon(iconView, app);
        if (!StringUtil.isEmpty(app.getLabel())) {
            nameText.setText(app.getLabel());
        } else {
            nameText.setText(R.string.unknown);
        }
        // The check mark mirrors the app's selected flag.
        checkView.setSelected(app.isSelected());
    }

    @Override
    public final void onClick(View view) {
        // The target state is the opposite of the current flag; for example, an unlocked app gives
        // true and must pass the usage-access check.
        boolean selected = !app.isSelected();
        // Locking needs usage access; unlocking does not
        if(selected && !SystemUtil.hasUsageStatsAccess(adapter.fragment.activity)) {
            new UsageAccessView(adapter.fragment.activity).showDialog();
            return;
        }
        if(selected) {
            LockReporter.getInstance().addLockedApp(app);
        } else {
            LockReporter.getInstance().removeLockedApp(app);
        }
        // The check mark is set at once. The group's state is then recomputed after the lock
        // change, and the count and the whole list are refreshed from the model.
        checkView.setSelected(selected);
        group.updateSelectState();
        adapter.fragment.updateCountText();
        adapter.notifyDataSetChanged();
    }
}
