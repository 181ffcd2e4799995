package com.alterel.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.mode.executor.ThreadPools;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.util.FileUtils;
import com.alterel.main.view.CustomToolbarLayout;
import com.lb.library.FileUtil;
import com.lb.library.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses a folder and pastes FileBrowser's paste items into it: a copy in mode 2, a move in
 * mode 3. It opens at the folder the browser loaded last; back goes up one folder.
 */
public class PasteActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    File currentDir;
    /**
     * Holds File objects in the same order as the adapter's names, so a click position indexes
     * both.
     */
    private final List folders = new ArrayList();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private View pasteButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paste;
    }

    @Override
    protected void initViews(View contentView, Bundle bundle) {
        CustomToolbarLayout toolbarLayout = contentView.findViewById(R.id.custom_toolbar_layout);
        toolbarLayout.setupToolbar(this, FileBrowser.getInstance().getMode() == 3 ? R.string.move : R.string.copy);
        pathView = contentView.findViewById(R.id.paste_path);
        ListView listView = contentView.findViewById(R.id.paste_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        contentView.findViewById(R.id.paste_cancel).setOnClickListener(this);
        pasteButton = contentView.findViewById(R.id.paste_ok);
        pasteButton.setOnClickListener(this);

        File start = FileBrowser.getInstance().getCurrentDevice();
        // With no folder loaded in the browser, the screen opens at the first storage path.
        showFolder(start != null ? start : new File(FileUtil.getStoragePaths(this).get(0)));
    }

    /**
     * Lists the subfolders of dir by name.
     */
    void showFolder(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        folders.clear();
        for (Object item : FileUtils.listFileItems(dir)) {
            if (((FileItem) item).file.isDirectory()) {
                folders.add(((FileItem) item).file);
            }
        }
        // File's natural order compares paths; all entries share one parent, so this orders them
        // by name.
        Collections.sort(folders);
        adapter.clear();
        for (Object folder : folders) {
            adapter.add(((File) folder).getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showFolder((File) folders.get(position));
    }

    /**
     * Goes up one folder; at a storage root, back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        File parent = currentDir.getParentFile();
        // A storage root can still have a parent directory, so the walk up stops at any storage
        // path as well as at the file system root.
        if (parent == null || FileUtil.getStoragePaths(this).contains(currentDir.getAbsolutePath())) {
            super.onBackPressed();
        } else {
            showFolder(parent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.paste_ok) {
            paste();
        } else {
            finish();
        }
    }

    /**
     * Copies (mode 2) or moves (mode 3) every paste item into the folder shown, off the main
     * thread; then empties the paste list, goes back to browse mode and closes.
     */
    private void paste() {
        // Disabled at once so a second tap cannot start another paste; the screen finishes when
        // the work ends.
        pasteButton.setEnabled(false);
        // A snapshot, so the worker iterates its own list while the shared paste list is later
        // cleared.
        final List items = new ArrayList(FileBrowser.getInstance().getPasteItems());
        final boolean move = FileBrowser.getInstance().getMode() == 3;
        // Read on the main thread now; browsing to another folder cannot change where this paste
        // goes.
        final String target = currentDir.getAbsolutePath();
        // The application context outlives this activity, which finishes once the paste is done.
        final Context context = getApplicationContext();
        ThreadPools.getSmallPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                for (Object item : items) {
                    File source = ((FileItem) item).file;
                    String sourcePath = source.getAbsolutePath();
                    // A folder cannot go into itself or one of its subfolders; moving an item to
                    // the folder it is in leaves it there.
                    if (target.equals(sourcePath) || target.startsWith(sourcePath + File.separator)) {
                        // Such an item is skipped and the paste is reported as failed, but the
                        // other items still go.
                        ok = false;
                    } else if (!(move && target.equals(source.getParent()))) {
                        // &= keeps any single failure in the result while the remaining items
                        // still run.
                        ok &= FileUtils.copyPath(context, sourcePath, target, move);
                    }
                }
                final boolean success = ok;
                // Back on the UI thread for the toast and finish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The paste list is emptied and browse mode restored whether or not every
                        // item succeeded.
                        FileBrowser.getInstance().clearPasteItems();
                        FileBrowser.getInstance().setMode(0);
                        ToastUtils.show(PasteActivity.this, success ? R.string.paste_done : R.string.paste_fail);
                        finish();
                    }
                });
            }
        });
    }
}
