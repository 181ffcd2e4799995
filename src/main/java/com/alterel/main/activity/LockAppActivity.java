package com.alterel.main.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.applock.AppLockFragment;
import com.alterel.main.activity.base.BaseActivity;

/**
 * The drawer's app lock: hosts AppLockFragment, whose pages report their state here. The state
 * picks the toolbar menu: "forgot pattern" while verifying (2), the settings on the app list (5).
 */
public final class LockAppActivity extends BaseActivity {

    /**
     * Extra with the launch action AppLockFragment starts with; without it the pattern is
     * verified, or set up the first time.
     */
    public static final String EXTRA_ACTION = "launch_action";

    private static final int MENU_FORGOT = 1;
    private static final int MENU_SETTINGS = 2;

    private AppLockFragment lockFragment;
    private int pageState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_app;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        lockFragment = new AppLockFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lock_app_container, lockFragment).commit();
    }

    public int getLaunchAction() {
        // A missing extra reads as 0, the default start described on EXTRA_ACTION.
        return getIntent().getIntExtra(EXTRA_ACTION, 0);
    }

    /**
     * 0 first pattern, 1 change pattern, 2 verify, 3 set the question, 4 answer it, 5 app list;
     * any other value is a page without a menu.
     */
    public void setPageState(int state) {
        pageState = state;
        // Makes the system call onCreateOptionsMenu again, so the menu follows the new state.
        invalidateOptionsMenu();
    }

    /**
     * The question page: 0 sets the question, 1 answers it.
     */
    public void setSecrecyMode(int mode) {
        setPageState(mode == 1 ? 4 : 3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built fresh for each state; returning true still shows the toolbar menu when
        // no item is added.
        if (pageState == 2) {
            menu.add(0, MENU_FORGOT, 0, R.string.lock_menu_forgot).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (pageState == 5) {
            menu.add(0, MENU_SETTINGS, 0, R.string.lock_menu_settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_FORGOT) {
            lockFragment.goToQuestion();
            return true;
        }
        if (item.getItemId() == MENU_SETTINGS) {
            // State -1 drops the settings item before page 3 shows, so it does not linger over the
            // new page.
            setPageState(-1);
            lockFragment.showPage(3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment sees back first; the activity only closes when the fragment does not
        // consume it.
        if (!lockFragment.handleBack()) {
            super.onBackPressed();
        }
    }
}
