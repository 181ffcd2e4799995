/*
 * Hosts the app-lock screens in one frame and swaps in a child page: the pattern page, the
 * question page, the locked-app list or the settings page. The launch action read from
 * LockAppActivity at setup picks the first page. The static lockType and settingStage fields are
 * set just before the swaps that use them, so the new child finds them already set when it builds
 * its views. Child pages navigate through the public methods, most of which also pass a page state
 * number to the activity. Back presses go to handleBack, which returns to the list once the list
 * has been shown.
 */
package com.alterel.main.activity.applock;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.LockAppActivity;
import com.alterel.main.activity.base.BaseFragment;
import com.alterel.main.util.AppPrefs;

public class AppLockFragment extends BaseFragment {

    /**
     * LockFragment reads this when it builds its views: 0 verifies the saved pattern (or creates
     * one if none exists), and any other value starts entering a new pattern.
     */
    public static int lockType;
    /**
     * Set to 0 or 1 immediately before showPage(1), so it holds the stage chosen for the question
     * page that replaces the frame.
     */
    public static int settingStage;

    private LockFragment patternFragment;
    private FragmentManager fragmentManager;
    /**
     * Becomes true the first time the list is shown and is never cleared, so from then on
     * handleBack sends any other page back to the list.
     */
    private boolean inAppList = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_applock;
    }

    @Override
    protected void initViews(View rootView, LayoutInflater inflater) {
        fragmentManager = getChildFragmentManager();

        // Actions 0 and 2 both open the pattern page in verify mode, 1 opens it to enter a new
        // pattern, 3 and 4 open the question page at stage 0 or 1, and any other value goes
        // straight to the list.
        int action = ((LockAppActivity)activity).getLaunchAction();
        if(action == 0) {
            lockType = 0;
            showPage(0);
        } else if(action == 1) {
            lockType = 1;
            showPage(0);
        } else if (action == 2) {
            lockType = 0;
            showPage(0);
        } else if (action == 3) {
            settingStage = 0;
            showPage(1);
        } else if (action == 4) {
            settingStage = 1;
            showPage(1);
        } else {
            showPage(2);
        }
    }

    public void showPage(int page) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Swaps leave no back-stack entries, so the fragment manager has nothing to pop; returning
        // to the list is done by handleBack instead.
        transaction.disallowAddToBackStack();

        BaseFragment fragment = null;

        switch (page) {
            case 0:
                // The pattern page is also kept in patternFragment.
                fragment = patternFragment = new LockFragment();
                transaction.replace(R.id.lock_frameLayout, fragment, "FragmentLock");
                break;

            case 1:
                fragment = new SecrecyFragment();
                transaction.replace(R.id.lock_frameLayout, fragment, "FragmentQuestion");
                break;

            case 2:
                inAppList = true;
                fragment = new AppLockListFragment();
                transaction.replace(R.id.lock_frameLayout, fragment, "FragmentAppList");
                break;

            case 3:
                fragment = new AppLockSettingsFragment();
                transaction.replace(R.id.lock_frameLayout, fragment, "FragmentSetting");
                break;
        }
        transaction.commit();
    }

    /**
     * Action 0 reopens the pattern page to enter a new pattern, action 1 reports page state 3 and
     * opens the question page at stage 0, and action 3 stores the gesture-visibility flag; any
     * other value does nothing.
     */
    public final void handleAction(int action, boolean enable) {
        switch(action) {
            case 0:
                lockType = 1;
                showPage(0);
                break;
            case 1:
                ((LockAppActivity)activity).setPageState(3);
                settingStage = 0;
                showPage(1);
                break;
            // Only the settings page sends this, so no pattern page is showing.
            case 3:
                AppPrefs.getInstance().setAppLockGesture(enable);
        }
    }

    public final void goToSetting() {
        ((LockAppActivity)activity).setPageState(3);

        settingStage = 0;
        showPage(1);
    }

    public final void goToQuestion() {
        ((LockAppActivity)activity).setPageState(4);
        settingStage = 1;
        showPage(1);
    }

    public final void showAppList() {
        ((LockAppActivity)activity).setPageState(5);
        showPage(2);
    }

    public final void showLockChange() {
        lockType = 1;
        showPage(0);
    }

    public final void returnToAppList() {
        ((LockAppActivity)activity).setPageState(5);
        showPage(2);
    }

    /**
     * Returns true when it handled back by switching to the list. Returns false so the caller
     * handles back when the list itself is showing, the frame is empty, or the list has never been
     * shown.
     */
    public final boolean handleBack() {
        BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentById(R.id.lock_frameLayout);
        if(inAppList && fragment != null && !(fragment instanceof AppLockListFragment)) {
            showAppList();
            return true;
        }
        return false;
    }

}
