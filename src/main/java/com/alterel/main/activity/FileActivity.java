package com.alterel.main.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.activity.fragment.file.FileFragment;
import com.alterel.main.activity.fragment.file.FileSdcardFragment;
import com.alterel.main.adapter.TabPagerAdapter;
import com.alterel.main.callback.FileActionCallback;
import com.alterel.main.dialog.FileDeleteDialog;
import com.alterel.main.dialog.FileMoreDialog;
import com.alterel.main.mode.executor.ThreadPools;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.util.FileUtils;
import com.alterel.main.util.ToastUtil;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lb.library.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File manager: a device tab and an SD-card tab over the shared FileBrowser, whose mode is 0
 * browse, 1 select and 2 or 3 edit. A long press selects; the menu then selects all, deletes after
 * a confirm, or offers rename and share.
 */
public class FileActivity extends BaseActivity implements FileActionCallback {

    private ViewPager pager;

    private FileFragment deviceFragment;

    private FileSdcardFragment sdcardFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected boolean initData(Bundle savedInstanceState) {
        // The tabs enter their roots as soon as their views exist, so the roots come first.
        FileBrowser.getInstance().init(this);
        // FileBrowser is shared, so a selection and mode left from an earlier visit are reset
        // here.
        FileBrowser.getInstance().clearEdit();
        FileBrowser.getInstance().setMode(0);
        return false;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, R.string.my_files);
        // Tabs restored with the screen were already handed over in onAttachFragment.
        if (deviceFragment == null) {
            deviceFragment = new FileFragment();
        }
        if (sdcardFragment == null) {
            sdcardFragment = new FileSdcardFragment();
        }
        // A growable copy; Arrays.asList alone cannot grow or shrink.
        List fragments = new ArrayList(Arrays.asList(deviceFragment, sdcardFragment));
        List titles = Arrays.asList(getString(R.string.device), getString(R.string.sdcard));
        pager = (ViewPager) contentView.findViewById(R.id.file_pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A selection belongs to the tab it was made in.
                if (FileBrowser.getInstance().getMode() == 1) {
                    finishEditMode();
                }
            }
        });
        ((TabLayout) contentView.findViewById(R.id.file_tabs)).setupWithViewPager(pager);
    }

    /**
     * Called for every tab attached, including ones the fragment manager restores after
     * recreation. Keeping those stops initViews from making a second pair.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof FileFragment) {
            deviceFragment = (FileFragment) fragment;
        } else if (fragment instanceof FileSdcardFragment) {
            sdcardFragment = (FileSdcardFragment) fragment;
        }
    }

    /**
     * 0 while the device tab is shown, 1 for the SD-card tab; it is also the storage index of
     * FileBrowser.
     */
    public int getCurrentMode() {
        return pager.getCurrentItem();
    }

    public void showBrowseMode() {
        setTitle(R.string.my_files);
        refreshMenu();
    }

    public void showSelectMode() {
        // The title counts the items now selected.
        setTitle(getString(R.string.select_count, FileBrowser.getInstance().getEditList().size()));
        refreshMenu();
    }

    /**
     * Title after the selection changed: the count in select mode, the screen name otherwise.
     */
    public void refreshSelectionState() {
        if (FileBrowser.getInstance().getMode() == 1) {
            showSelectMode();
        } else {
            showBrowseMode();
        }
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Drops the selection and goes back to browsing; the rows redraw without their checks.
     */
    public void finishEditMode() {
        // Order matters: the selection and mode are cleared before the listeners redraw, so rows
        // drop their checks, and the title and menu follow last.
        FileBrowser.getInstance().clearEdit();
        FileBrowser.getInstance().setMode(0);
        FileBrowser.getInstance().notifyListeners();
        refreshSelectionState();
    }

    @Override
    public void onActionDone(boolean refresh) {
        if (refresh) {
            // With refresh set, the selection is dropped and the rows redraw through
            // finishEditMode.
            finishEditMode();
            return;
        }
        // The dialog reloads the directory itself, which redraws the rows.
        FileBrowser.getInstance().setMode(0);
        refreshSelectionState();
    }

    /**
     * Deletes the selection, folders with all they hold, off the main thread, then reloads the
     * directory of the tab.
     */
    public void deleteSelectedFiles() {
        // Copied before finishEditMode clears the edit list; the live list would be empty by the
        // time the worker runs.
        final List items = new ArrayList(FileBrowser.getInstance().getEditList());
        // The tab is taken now, so the reload targets the tab the delete was made in, even if
        // another tab is shown by then.
        final int storage = getCurrentMode();
        // Select mode ends at once, before any file is gone.
        finishEditMode();
        ThreadPools.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                for (Object item : items) {
                    deletePath(((FileItem) item).file);
                }
                // Posted once every item has been tried, whether or not each delete worked.
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        FileBrowser browser = FileBrowser.getInstance();
                        // Reloads the folder that tab is in, not its root.
                        browser.loadDirectory(storage == FileBrowser.STORAGE_DEVICE
                                ? browser.getCurrentDevice() : browser.getCurrentSdcard(), storage);
                    }
                });
            }
        });
    }

    private void deletePath(File file) {
        // Null for a plain file or an unreadable folder; then only the path itself is deleted.
        // Children go first, so each folder is emptied before its own path is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deletePath(child);
            }
        }
        FileUtils.deleteFile(this, file.getAbsolutePath());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only select mode has actions.
        if (FileBrowser.getInstance().getMode() != 1) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_file, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FileBrowser browser = FileBrowser.getInstance();
        int id = item.getItemId();
        if (id == R.id.file_select_all) {
            // With everything already selected, the same item clears the selection.
            if (getCurrentMode() == FileBrowser.STORAGE_DEVICE) {
                browser.selectAllDevice(!browser.isAllDeviceSelected());
            } else {
                browser.selectAllSdcard(!browser.isAllSdcardSelected());
            }
            browser.notifyListeners();
            refreshSelectionState();
        } else if (id == R.id.file_delete) {
            // An empty selection only shows a toast; no confirm dialog opens.
            if (browser.getEditList().isEmpty()) {
                ToastUtil.showToast(this, R.string.no_file);
            } else {
                new FileDeleteDialog(this).show();
            }
        } else if (id == R.id.file_more) {
            // This screen is the callback, so the dialog ends in onActionDone.
            new FileMoreDialog(this, browser, this).show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The shown tab goes up a level or leaves select or edit mode; only at its root does the
     * screen close.
     */
    @Override
    public void onBackPressed() {
        // The tab's return value says whether it had nothing left to undo.
        boolean leave = getCurrentMode() == FileBrowser.STORAGE_DEVICE ? deviceFragment.onBackPressed() : sdcardFragment.onBackPressed();
        if (leave) {
            super.onBackPressed();
        }
    }
}
