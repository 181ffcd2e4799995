package com.alterel.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.view.CustomToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Deep clean hub: the header shows the storage in use, and each row opens one deep clean screen
 * (big files, music 5, video 6, documents 7, downloads 8, small photos, compression, similar photos).
 */
public class ActivityDeepClean extends BaseActivity implements View.OnClickListener {

    private static final int[] ENTRY_IDS = {
            R.id.deep_entry_bigfile, R.id.deep_entry_music, R.id.deep_entry_video, R.id.deep_entry_document,
            R.id.deep_entry_download, R.id.deep_entry_small_photo, R.id.deep_entry_compress, R.id.deep_entry_similar
    };

    View expandedHeader;
    View collapsedTitle;
    View expandedContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_clean;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, R.string.deep_clean_title);
        expandedHeader = contentView.findViewById(R.id.deep_header);
        expandedContent = contentView.findViewById(R.id.deep_header_content);
        collapsedTitle = contentView.findViewById(R.id.deep_collapsed_title);
        ((AppBarLayout) contentView.findViewById(R.id.deep_appbar)).addOnOffsetChangedListener(new DeepCleanOffsetListener(this));

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long used = statFs.getTotalBytes() - statFs.getAvailableBytes();
        String usedText = DeviceInfo.formatSize(used) + " / " + DeviceInfo.formatSize(statFs.getTotalBytes());
        ((TextView) contentView.findViewById(R.id.deep_header_size)).setText(usedText);
        ((TextView) contentView.findViewById(R.id.deep_header_label)).setText(R.string.deep_storage_used);
        ((TextView) collapsedTitle).setText(usedText);
        for (int id : ENTRY_IDS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.deep_entry_bigfile) {
            startActivity(new Intent(this, ActivityBigfile.class));
        } else if (id == R.id.deep_entry_music) {
            ActivityFileClean.start(this, ActivityFileClean.TYPE_MUSIC);
        } else if (id == R.id.deep_entry_video) {
            ActivityFileClean.start(this, ActivityFileClean.TYPE_VIDEO);
        } else if (id == R.id.deep_entry_document) {
            ActivityFileClean.start(this, ActivityFileClean.TYPE_DOCUMENT);
        } else if (id == R.id.deep_entry_download) {
            ActivityFileClean.start(this, ActivityFileClean.TYPE_DOWNLOAD);
        } else if (id == R.id.deep_entry_small_photo) {
            ActivityCleanSmallImage.start(this, ActivityCleanSmallImage.TYPE_SMALL);
        } else if (id == R.id.deep_entry_compress) {
            startActivity(new Intent(this, ActivityCompressImage.class));
        } else if (id == R.id.deep_entry_similar) {
            ActivityCleanSmallImage.start(this, ActivityCleanSmallImage.TYPE_SIMILAR);
        }
    }
}
