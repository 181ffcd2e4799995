package com.alterel.main.adapter;

import android.widget.ImageView;

/**
 * Row views of NotificationAdapter.
 */
final class NotificationViewHolder {
    /**
     * Null until NotificationAdapter assigns it from the row view.
     */
    ImageView icon;
}
