/*
 * Settings screen for the app lock, with rows for changing the password, changing the security
 * question, granting notification access, showing lock gestures, and choosing one of three lock
 * modes. Password, question and gesture clicks are passed to the parent AppLockFragment through
 * handleAction. Mode rows save their index through ModeClickListener. Before the system
 * notification-listener settings open, LockReporter is told to let the settings package through,
 * and onStart and onDestroyView clear that allowance. Each onResume shows a mark on the permission
 * row while access is still missing.
 */
package com.alterel.main.activity.applock;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.PermissionGuideActivity;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.mode.applock.LockReporter;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;

public final class AppLockSettingsFragment extends BaseFragment implements View.OnClickListener {
    private ImageView gesturesCheck;
    private ImageView dialogMark;
    /**
     * Row i here is lock mode i, so the order must match modeLabels and the stored mode index; for
     * example, a stored mode of 2 selects lock_mode_3, which is labelled settings_lock_msg2.
     */
    int[] modeIds = new int[]{R.id.lock_mode_1, R.id.lock_mode_2, R.id.lock_mode_3};
    private int[] modeLabels = new int[]{R.string.settings_lock_msg3, R.string.settings_lock_msg1, R.string.settings_lock_msg2};

    // Marks the row of the currently stored lock mode as selected
    static void refreshModeChecks(AppLockSettingsFragment fragment) {
        // Exactly one row ends up selected when the stored mode is 0 to 2; any other stored value
        // clears all three. ModeClickListener calls this after saving, so the mode is read back
        // from AppPrefs here.
        for (int i = 0; i < fragment.modeIds.length; i++) {
            fragment.contentView.findViewById(fragment.modeIds[i]).findViewById(R.id.item_check).setSelected(AppPrefs.getInstance().getAppLockMode() == i);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_app_lock_settings;
    }

    @Override
    protected final void onViewCreated(View rootView, LayoutInflater inflater) {
        ((CustomToolbarLayout) this.contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this.activity, R.string.left_app_lock);
        this.contentView.findViewById(R.id.change_password).setOnClickListener(this);
        this.contentView.findViewById(R.id.change_security).setOnClickListener(this);
        this.contentView.findViewById(R.id.get_permission).setOnClickListener(this);
        this.contentView.findViewById(R.id.show_lock_gestures).setOnClickListener(this);
        // The check shows the stored gesture flag only when the view is built; later clicks flip
        // it locally in onClick.
        this.gesturesCheck = (ImageView) this.contentView.findViewById(R.id.show_lock_gestures_check);
        this.gesturesCheck.setSelected(AppPrefs.getInstance().isAppLockGesture());
        for (int i = 0; i < this.modeIds.length; i++) {
            // Each listener keeps its row index as the mode it will save.
            this.contentView.findViewById(this.modeIds[i]).setOnClickListener(new ModeClickListener(this, i));
            this.contentView.findViewById(this.modeIds[i]).findViewById(R.id.item_check).setSelected(AppPrefs.getInstance().getAppLockMode() == i);
            ((TextView) this.contentView.findViewById(this.modeIds[i]).findViewById(R.id.item_name)).setText(this.modeLabels[i]);
        }
        // The mark's visibility is set in onResume, which runs after this view setup.
        this.dialogMark = (ImageView) this.contentView.findViewById(R.id.dialog_lock_item_mark);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password:
                // getParentFragment is null when this fragment is not nested, and then the click
                // does nothing.
                AppLockFragment fragment = (AppLockFragment) getParentFragment();
                if (fragment != null) {
                    // The handleAction arguments are actions of the parent: 0 changes the
                    // password, 1 the security question, 3 the gesture toggle.
                    fragment.handleAction(0, false);
                    return;
                }
                return;
            case R.id.change_security:
                fragment = (AppLockFragment) getParentFragment();
                if (fragment != null) {
                    fragment.handleAction(1, false);
                    return;
                }
                return;
            case R.id.get_permission:
                // If no activity handles the notification-listener settings action, a toast is
                // shown instead of opening it.
                if (!SystemUtil.hasIntentHandler(this.activity, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
                    ToastUtil.showToast(this.activity, R.string.applock_permission_not);
                    return;
                }
                try {
                    // Keep the settings app from being locked while the user grants access
                    LockReporter.getInstance().setAllowedPackage("com.android.settings");
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    PermissionGuideActivity.show(this.activity, 1);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.show_lock_gestures:
                fragment = (AppLockFragment) getParentFragment();
                // The new state is the inverse of the shown check; the check flips even when there
                // is no parent to receive action 3.
                boolean selected = this.gesturesCheck.isSelected();
                this.gesturesCheck.setSelected(!selected);
                if (fragment != null) {
                    fragment.handleAction(3, !selected);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Coming back to this screen, for example from the settings app, withdraws the exemption
        // set before settings opened, so the settings package is subject to the lock again.
        LockReporter.getInstance().setAllowedPackage(null);
    }

    @Override
    public final void onDestroyView() {
        // The exemption is also cleared when the view goes away, so leaving the screen does not
        // keep it in place.
        LockReporter.getInstance().setAllowedPackage(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        int visibility;
        // The mark shows only when the settings screen exists and
        // notification access is not yet granted.
        if (!SystemUtil.hasIntentHandler(this.activity, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            visibility = View.GONE;
        } else if (SystemUtil.isNotificationListenerEnabled(this.activity)) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        // This runs on every resume, so the mark disappears once the user comes back after
        // granting access.
        this.dialogMark.setVisibility(visibility);
        super.onResume();
    }
}
