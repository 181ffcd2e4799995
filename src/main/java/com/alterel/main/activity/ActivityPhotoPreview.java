/*
 * Pages through photos handed over by start(), which puts the list in a static field and the
 * position in the Intent. initData takes the list and finishes when it is null or empty. Otherwise
 * initViews clamps the position, opens the pager there and sets the title, and onPageSelected
 * keeps the "n / total" title in step. Taps reported by PreviewPager show or hide the toolbar.
 */
package com.alterel.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.PhotoPagerAdapter;
import com.alterel.main.gallery.view.PreviewPager;
import com.alterel.main.model.AppInfo;
import com.alterel.main.view.CustomToolbarLayout;

import java.util.ArrayList;

/**
 * Full-screen pager over the photos of a deep clean grid, opened at the tapped photo. The title
 * shows "n / total"; a tap hides or shows the toolbar.
 */
public class ActivityPhotoPreview extends BaseActivity implements ViewPager.OnPageChangeListener, PreviewPager.OnTapListener {
    private static final String EXTRA_POSITION = "key_position";
    /**
     * The photos handed over by start(); AppInfo is no Parcelable, so they stay in memory.
     */
    private static ArrayList<AppInfo> pendingPhotos;

    private ArrayList<AppInfo> photos;
    private CustomToolbarLayout toolbarLayout;

    public static void start(Activity activity, ArrayList<AppInfo> photos, int position) {
        // Stored before the start so the new activity's initData finds it; a later start replaces
        // it.
        pendingPhotos = photos;
        Intent intent = new Intent(activity, ActivityPhotoPreview.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected boolean initData(Bundle savedInstanceState) {
        photos = pendingPhotos;
        // Null when start() has not run in this process; null or empty leaves nothing to page, so
        // the screen closes.
        if (photos == null || photos.isEmpty()) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        toolbarLayout = (CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout);
        toolbarLayout.setupToolbar(this, R.string.deep_small_photo);
        PreviewPager pager = (PreviewPager) contentView.findViewById(R.id.preview_pager);
        pager.setAdapter(new PhotoPagerAdapter(getLayoutInflater(), photos));
        pager.addOnPageChangeListener(this);
        pager.setTapListener(this);
        // Clamped to 0..size-1: with 5 photos, 7 becomes 4 and -2 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), photos.size() - 1));
        pager.setCurrentItem(position, false);
        // Called directly so the title is set even when the pager is already at that page and
        // reports no change.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Pages count from 0 and the title from 1: position 0 of 12 photos passes 1 and 12.
        setTitle(getString(R.string.deep_preview_count, position + 1, photos.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTap() {
        // Each tap flips the toolbar between VISIBLE and GONE.
        toolbarLayout.setVisibility(toolbarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
