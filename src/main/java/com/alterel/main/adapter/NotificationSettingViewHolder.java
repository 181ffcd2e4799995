/*
 * A plain holder for one row's icon, title and check views, with no behavior.
 */
package com.alterel.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of NotificationSettingAdapter.
 */
final class NotificationSettingViewHolder {
    ImageView icon;
    TextView title;
    ImageView check;
}
