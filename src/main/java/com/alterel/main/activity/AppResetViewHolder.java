/*
 * Holds the views of one app reset row and fills them from an AppInfo in bind. A click anywhere in
 * the row asks ActivityAppReset to show the reset dialog for the app bound last. Because
 * RecyclerView reuses holders, item is replaced on every bind, so a click always acts on the app
 * the row currently shows.
 */
package com.alterel.main.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.AppInfo;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.util.DeviceInfo;

/**
 *
 * 程序重置固定
 */
final class AppResetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ActivityAppReset activity;
    private ImageView iconView; // 声明图标
    private TextView nameView; // 声明名字
    private TextView desView; // 声明描述
    private TextView sizeView; // 声明大小
    private AppInfo item; // 声明应用对象

    public AppResetViewHolder(final ActivityAppReset activity, View itemView) {
        super(itemView);
        this.activity = activity;
        iconView = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_size);
        desView = (TextView) itemView.findViewById(R.id.item_des);
        itemView.setOnClickListener(this);
    }

    public final void bind(AppInfo app) {
        item = app;
        ImageLoader.displayFileIcon(iconView, app); // 显示icon
        nameView.setText(app.getLabel());
        desView.setText(app.getAlias());
        // The size text comes from getUsageTime, the same field AppResetCheckRunnable compares a
        // fresh measurement against.
        sizeView.setText(DeviceInfo.formatSize(app.getUsageTime()));
    }

    @Override
    public final void onClick(View v) {
        activity.showResetDialog(item);
    }
}
