/*
 * Caches the views of one file list row so FileListAdapter.getView can reuse them through the
 * row's tag instead of looking them up again.
 */
package com.alterel.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FileItemHolder {
    ImageView checkView;
    TextView descView;
    ImageView icon;
    ImageView nextView;
    final FileListAdapter parentAdapter;
    TextView titleView;

    FileItemHolder(FileListAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }
}
