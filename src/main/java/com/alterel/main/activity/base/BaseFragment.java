/*
 * Inflates getLayoutId() without attaching it to the container, then calls initViews and
 * onViewCreated in that order with the same root. Bus registration follows the view's lifetime:
 * onCreateView registers when hasToolbar() or isWithActionBar() is true, and onDestroyView
 * unregisters only if that happened.
 */
package com.alterel.main.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alterel.main.mode.eventbus.MainThreadBus;

/**
 * Base of the app's fragments. The content comes from getLayoutId(); initViews and onViewCreated
 * get it once inflated. Fragments with a toolbar or action bar take the bus's events while their
 * views exist.
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;

    protected BaseActivity context;

    protected View contentView;

    /**
     * Records whether this view's lifetime registered with the bus, so a fragment that never
     * registered is never unregistered.
     */
    private boolean registered;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Both fields hold the same host; the cast throws ClassCastException if the host is not a
        // BaseActivity.
        activity = context = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews(contentView, inflater);
        onViewCreated(contentView, inflater);
        if (hasToolbar() || isWithActionBar()) {
            MainThreadBus.getInstance().register(this);
            registered = true;
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        if (registered) {
            MainThreadBus.getInstance().unregister(this);
            registered = false;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected void initViews(View root, LayoutInflater inflater) {
    }

    /**
     * An overload that takes the inflater, separate from Fragment's onViewCreated(View, Bundle);
     * it runs right after initViews.
     */
    protected void onViewCreated(View root, LayoutInflater inflater) {
    }

    protected boolean hasToolbar() {
        return false;
    }

    protected boolean isWithActionBar() {
        return false;
    }
}
