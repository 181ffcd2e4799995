/*
 * Holds the three views of one scan row so that FileScanAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.alterel.main.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class FileScanItemHolder {
    final FileScanAdapter adapter;

    public TextView nameView;
    public TextView descView;
    public ImageView checkView;

    FileScanItemHolder(FileScanAdapter adapter) {
        this.adapter = adapter;
    }
}
