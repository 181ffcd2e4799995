package com.alterel.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.animation.ListExitAnimator;
import com.alterel.main.activity.base.BaseActivity;
import com.alterel.main.adapter.SizeListener;
import com.alterel.main.mode.scan.ScanListener;
import com.alterel.main.mode.scan.ScanTask;
import com.alterel.main.view.CustomToolbarLayout;

import java.util.List;

/**
 * The running-app list that phone boost, the cooler and the battery saver share: the toolbar, the
 * list with its loading and empty views, the action button and the scan, whose ProcessCleaner
 * stops the selected apps. Each screen gives its header, adapter and scan.
 */
public abstract class ProcessListActivity extends BaseActivity implements ScanListener, SizeListener,
        View.OnClickListener {

    ScanTask scanTask;
    RecyclerView recyclerView;
    View loadingView;
    View emptyView;
    View actionButton;

    static void start(Context context, Class<? extends ProcessListActivity> screen) {
        Intent intent = new Intent(context, screen);
        // A context that is not an activity has no task to start into, so the intent needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected abstract int getTitleId();

    protected abstract int getActionId();

    /**
     * The list's adapter, with this screen as its SizeListener.
     */
    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Fills the header and starts any overlay; runs before the scan starts.
     */
    protected abstract void initHeader(View contentView);

    protected abstract ScanTask createScanTask();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_list;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ((CustomToolbarLayout) contentView.findViewById(R.id.custom_toolbar_layout)).setupToolbar(this, getTitleId());
        loadingView = contentView.findViewById(R.id.process_list_loading);
        emptyView = contentView.findViewById(R.id.process_list_empty);
        actionButton = contentView.findViewById(R.id.process_list_button);
        ((TextView) actionButton).setText(getActionId());
        actionButton.setOnClickListener(this);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.process_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Order: views, adapter, header, then the scan, so everything onStateChanged and the
        // adapter's listener touch exists before the scan starts.
        recyclerView.setAdapter(createAdapter());

        initHeader(contentView);
        scanTask = createScanTask();
        // The listener is set before start so no early state change is missed.
        scanTask.setListener(this);
        scanTask.start();
    }

    @Override
    public void onStateChanged(int type) {
        // Every state change, whatever its type, shows loading, hides the empty view and disables
        // the action button.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        actionButton.setEnabled(false);
    }

    /**
     * Called once the adapter holds the results: the loading view goes, the empty view shows when
     * nothing was found.
     */
    protected void showResult() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands the items to the scan's handler, the ProcessCleaner, which stops the selected apps on
     * a pool thread, and plays the list out.
     */
    protected void cleanSelected(List items, Animation.AnimationListener listener) {
        // Disabled first so the same items are not handed over twice.
        actionButton.setEnabled(false);
        scanTask.submitResult(items);
        ListExitAnimator.animateListOut(recyclerView, listener);
    }

    @Override
    protected void onDestroy() {
        // scanTask stays null when initData finished the screen before initViews ran; only a
        // running scan is stopped.
        if (scanTask != null && scanTask.isRunning()) {
            scanTask.stop();
        }
        super.onDestroy();
    }
}
