/*
 * Shows one app's icon, label and alias, and opens the system app details screen for that app when
 * the row's menu view is tapped. The screen is started for a result with
 * ActivityAppManager.REQUEST_MOVE through the adapter's activity, so that activity's result
 * handling decides what happens on return.
 */
package com.alterel.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityAppManager;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;

final class AppMoveItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private AppInfo item;
    final AppMoveAdapter parentAdapter;
    private ImageView icon;
    private TextView nameView;
    private TextView descView;

    public AppMoveItemViewHolder(AppMoveAdapter adapter, View itemView) {
        super(itemView);
        this.parentAdapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.item_image);
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        descView = (TextView) itemView.findViewById(R.id.item_des);
        // Only the menu view is clickable; taps elsewhere on the row do nothing.
        itemView.findViewById(R.id.item_menu).setOnClickListener(this);
    }

    public final void bind(AppInfo item) {
        this.item = item;
        ImageLoader.displayFileIcon(icon, item);
        nameView.setText(item.getLabel());
        descView.setText(item.getAlias());
    }

    @Override
    public final void onClick(View view) {
        Activity activity = parentAdapter.activity;
        String packageName = item.getPackageName();
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details settings screen reads the target app from a package: URI.
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivityForResult(intent, ActivityAppManager.REQUEST_MOVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
