/*
 * Offers rename and share for the files in FileBrowser's edit list, inside a CommonDialog. The
 * constructor enables each action from that list: rename only when there is exactly one item,
 * share only when no item is a directory. Rename opens FileRenameDialog on the first item. Share
 * builds a send intent with content URIs, opens a chooser, and then reports completion through the
 * callback.
 */
package com.alterel.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.FileActivity;
import com.alterel.main.callback.FileActionCallback;
import com.alterel.main.mode.file.FileBrowser;
import com.alterel.main.mode.file.FileItem;
import com.alterel.main.util.FileUtils;
import com.alterel.main.view.CommonDialog;
import com.lb.library.SdkVersion;

import java.util.ArrayList;
import java.util.List;

public final class FileMoreDialog extends LinearLayout implements
        View.OnClickListener {
    private FileActivity activity;
    private CommonDialog dialog;
    private FileActionCallback callback;
    private FileBrowser fileBrowser;
    /**
     * Raw List whose elements are cast to FileItem wherever they are read.
     */
    private List files;

    public FileMoreDialog(FileActivity activity, FileBrowser fileBrowser,
            FileActionCallback callback) {
        super(activity);
        this.activity = activity;
        this.fileBrowser = fileBrowser;
        this.callback = callback;
        LayoutInflater.from(activity).inflate(R.layout.dialog_file_more, this);
        TextView rename = (TextView) this.findViewById(R.id.more_file_rename);
        TextView share = (TextView) this.findViewById(R.id.more_file_share);
        rename.setOnClickListener(this);
        share.setOnClickListener(this);
        files = FileBrowser.getInstance().getEditList();
        // A null or empty list disables both actions.
        if (files != null && files.size() != 0) {
            if (files.size() == 1) {
                FileItem item = (FileItem) files.get(0);
                // A single directory can be renamed but not shared. A single plain file allows
                // both.
                if (item.file.isDirectory()) {
                    rename.setEnabled(true);
                    share.setEnabled(false);
                } else {
                    rename.setEnabled(true);
                    share.setEnabled(true);
                }
            } else {
                // count works as a flag. It becomes 1 at the first directory and the loop stops
                // there. For example, [file, dir, file] stops at index 1.
                int count = 0;
                for (int i = 0, size = files.size(); i < size; ++i) {
                    FileItem item = (FileItem) files.get(i);
                    if (item.file.isDirectory()) {
                        count = 1;
                        break;
                    }
                }
                // With several items, rename is always off. Share depends only on whether a
                // directory was found.
                if (count > 0) {
                    rename.setEnabled(false);
                    share.setEnabled(false);
                } else {
                    rename.setEnabled(false);
                    share.setEnabled(true);
                }
            }
        } else {
            rename.setEnabled(false);
            share.setEnabled(false);
        }
    }

    public final void show() {
        dialog = new CommonDialog(activity, this);
        dialog.show();
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the action runs. show must have been called first, or
        // dialog is null.
        dialog.dismiss();
        switch (view.getId()) {
        case R.id.more_file_rename: {
            // Relies on the constructor enabling rename only for a one-item list, so index 0 is
            // that item.
            FileItem item = (FileItem) this.files.get(0);
            FileRenameDialog dialog = new FileRenameDialog(activity, fileBrowser, callback, item.file);
            dialog.show();
            break;
        }
        case R.id.more_file_share: {
            Context context = activity;
            if (files != null) {
                try {
                    Intent intent = new Intent();
                    if (files.size() == 1) {
                        FileItem item = (FileItem) files.get(0);
                        intent.setType(item.mime.mimeType);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(context, item.file));
                    } else {
                        ArrayList uris = new ArrayList();
                        for (Object object : files) {
                            FileItem item = (FileItem) object;
                            uris.add(FileUtils.getFileUri(context, item.file));
                        }
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    }
                    // On Android N and later, the read and write URI permission flags let the
                    // chosen app access the shared URIs.
                    if (SdkVersion.isAtLeast(Build.VERSION_CODES.N)) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.left_share)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reports true after a share attempt, whether or not the chooser started.
            callback.onActionDone(true);
            break;
        }
        }
    }
}
