/*
 * Shows a completion screen that offers the other cleaning tools. The int given to newInstance is
 * stored in the arguments under KEY_FROM and names the tool the user came from. onViewCreated
 * hides that tool's entry and makes the rest clickable. Each click opens the chosen tool's
 * activity and then finishes the host activity.
 */
package com.alterel.main.activity.apps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityAppManager;
import com.alterel.main.activity.ActivityBatterySaver;
import com.alterel.main.activity.ActivityJunkFiles;
import com.alterel.main.activity.ActivityPhoneBoost;
import com.alterel.main.activity.ActivityPhoneCooler;
import com.alterel.main.activity.base.BaseFragment;

public class CompleteFunctionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Selects which entry to hide: 0 boost, 1 cool, 2 battery, 3 manager, 4 junk. It stays 0 when
     * no arguments are set, which hides the boost entry, and any other value hides none.
     */
    private int fromType;

    /**
     * The value goes into the arguments bundle rather than a field so it is still there when the
     * framework recreates the fragment.
     */
    public static CompleteFunctionFragment newInstance(int from) {
        CompleteFunctionFragment function = new CompleteFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_FROM", from);
        function.setArguments(bundle);
        return function;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.complete_function_layout;
    }

    @Override
    protected void onViewCreated(View view, LayoutInflater inflater) {
        if (getArguments() != null) {
            fromType = getArguments().getInt("KEY_FROM", 0);
        }
        // Each check pairs one value with one layout, so an entry is either hidden or given a
        // listener, never both. For example, fromType 2 hides battery_layout and wires the other
        // four.
        if (fromType == 0) {
            view.findViewById(R.id.boost_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.boost_layout).setOnClickListener(this);
        }
        if (fromType == 1) {
            view.findViewById(R.id.cool_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.cool_layout).setOnClickListener(this);
        }
        if (fromType == 2) {
            view.findViewById(R.id.battery_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.battery_layout).setOnClickListener(this);
        }
        if (fromType == 3) {
            view.findViewById(R.id.manager_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.manager_layout).setOnClickListener(this);
        }
        if (fromType == 4) {
            view.findViewById(R.id.junk_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.junk_layout).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch starts its target and then finishes the host activity, so going back skips
        // this screen. The manager branch builds its Intent directly instead of using a start
        // helper.
        switch (v.getId()) {
            case R.id.battery_layout:
                ActivityBatterySaver.start(activity);
                activity.finish();
                break;
            case R.id.cool_layout:
                ActivityPhoneCooler.start(activity);
                activity.finish();
                break;
            case R.id.boost_layout:
                ActivityPhoneBoost.start(activity);
                activity.finish();
                break;

            case R.id.junk_layout:
                ActivityJunkFiles.start(activity);
                activity.finish();
                break;
            case R.id.manager_layout:
                Intent intent = new Intent(activity, ActivityAppManager.class);
                startActivity(intent);
                activity.finish();
                break;

        }
    }
}
