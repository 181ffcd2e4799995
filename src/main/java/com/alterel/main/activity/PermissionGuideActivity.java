/*
 * Shows a strip of guidance along the bottom of the screen over a settings page, choosing one of
 * three layouts from the "guide" extra. The activity ends through a close button tap or a
 * CloseDialogEvent on the default EventBus, and it posts hideTask to run five seconds after
 * creation. onCreate registers the EventBus subscriber and both broadcast receivers, and onDestroy
 * undoes all three and removes the pending hideTask, so the two methods must stay paired.
 */
package com.alterel.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cleaner.core.app.general.event.CloseDialogEvent;
import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.service.HomeReceviver;
import com.alterel.main.service.ScreenRecevier;

public class PermissionGuideActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout guide1Layout;
    private LinearLayout guide2Layout;
    private LinearLayout guide3Layout;
    /**
     * Stays 0, the first layout, when the intent carries no "guide" extra.
     */
    private int guideType = 0;

    private AppCompatImageView close1Button;
    private AppCompatImageView close2Button;
    private AppCompatImageView close3Button;
    private Handler handler = new Handler();
    private Runnable hideTask = new GuideDismissTask(this);
    // Registered while the guide shows: home key and screen off post the CloseDialogEvent that
    // closes it.
    private final HomeReceviver homeReceiver = new HomeReceviver();
    private final ScreenRecevier screenReceiver = new ScreenRecevier();

    /**
     * Opens the guide over the system permission page the caller has just started: 0 usage
     * access, 1 notification access, 2 accessibility.
     */
    public static void show(Context context, int guide) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra("guide", guide);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, fails unless FLAG_ACTIVITY_NEW_TASK is set; an Activity caller keeps the
        // guide in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; the default bus holds registered
        // subscribers, so skipping that call would keep a finished activity reachable.
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_permisson_guide);
        // Full width, content height and the bottom gravity below together make the window a strip
        // along the bottom edge rather than a full-screen page.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touches above the strip go on to the settings page behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        if (getIntent() != null) {
            this.guideType = getIntent().getIntExtra("guide", 0);
        }
        this.guide1Layout = (LinearLayout) this.findViewById(R.id.ll_guide_1);
        this.guide2Layout = (LinearLayout) this.findViewById(R.id.ll_guide_2);
        this.guide3Layout = (LinearLayout) this.findViewById(R.id.ll_guide_3);
        close1Button = (AppCompatImageView) this.findViewById(R.id.close1);
        close2Button = (AppCompatImageView) this.findViewById(R.id.close2);
        close3Button = (AppCompatImageView) this.findViewById(R.id.close3);

        close1Button.setOnClickListener(this);
        close2Button.setOnClickListener(this);
        close3Button.setOnClickListener(this);

        // Values other than 0 and 1 all select the third layout, so a guide of 2, or an unexpected
        // 5, shows ll_guide_3.
        if (guideType == 0) {
            this.guide1Layout.setVisibility(View.VISIBLE);
            this.guide2Layout.setVisibility(View.GONE);
            this.guide3Layout.setVisibility(View.GONE);
        } else if (guideType == 1) {
            this.guide1Layout.setVisibility(View.GONE);
            this.guide2Layout.setVisibility(View.VISIBLE);
            this.guide3Layout.setVisibility(View.GONE);
        } else {
            this.guide1Layout.setVisibility(View.GONE);
            this.guide2Layout.setVisibility(View.GONE);
            this.guide3Layout.setVisibility(View.VISIBLE);
        }
        // The 5000 ms delay is five seconds; onDestroy removes this callback if the activity ends
        // sooner.
        handler.postDelayed(hideTask, 5000);
    }

    @Subscribe
    public void EventCloseCleanDialog(CloseDialogEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The three close buttons behave the same, ending the activity whichever guide is showing.
        switch (v.getId()) {
            case R.id.close1:
            case R.id.close2:
            case R.id.close3:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; onCreate registers both with no early return before them, so these calls
        // always match.
        unregisterReceiver(homeReceiver);
        unregisterReceiver(screenReceiver);
        if (handler != null) {
            // Removing the callback keeps hideTask from running against an activity that is
            // already destroyed.
            handler.removeCallbacks(hideTask);
        }
    }
}
