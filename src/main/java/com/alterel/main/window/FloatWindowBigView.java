/*
 * Builds a full-screen overlay that dims what lies behind it and shows a centred panel of four
 * shortcut tiles plus a settings button. The constructor sizes the panel from the screen, inflates
 * and wires the views, prepares the window parameters the manager reads through getParams, then
 * fades the backdrop in. Tapping a tile, the settings button or the backdrop, or pressing back,
 * asks the FloatWindowManager instance to remove this window; tiles and settings first start their
 * activity.
 */
package com.alterel.main.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityAppManager;
import com.alterel.main.activity.ActivityJunkFiles;
import com.alterel.main.activity.ActivityPhoneBoost;
import com.alterel.main.activity.ActivityPhoneCooler;
import com.alterel.main.activity.SettingsActivity;
import com.alterel.main.util.SystemUtil;
import com.lb.library.DensityUtils;
import com.lb.library.SdkVersion;

public class FloatWindowBigView extends LinearLayout {

    private LinearLayout backView;
    private LinearLayout layout;

    /**
     * Panel size in pixels, computed once in the constructor before initView uses it.
     */
    private int width;
    private int height;

    Context mContext;
    private WindowManager.LayoutParams mParams;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Parallel arrays: index i gives the tile container, icon and label, and also the click
     * position i that picks the activity.
     */
    private final int[] layouts = new int[]{
            R.id.float_big_item_01, R.id.float_big_item_02, R.id.float_big_item_03, R.id.float_big_item_04};
    private final int[] images = new int[]{
            R.drawable.home_rubbish, R.drawable.home_speed, R.drawable.home_saftware, R.drawable.home_cooling};
    private final int[] strings = new int[]{
            R.string.home_cleaning, R.string.home_accelerator, R.string.home_appmanager, R.string.home_cooling};

    public FloatWindowBigView(Context context, int screenWidth, int screenHeight) {
        super(context);
        mContext = context;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;

        // Example: a 1080-pixel-wide phone at density 3 loses 90 pixels to the 30dp margin, so
        // width is 990 and height 990 / 6 * 5 = 825; a tablet of that width gets 720. Dividing
        // before multiplying truncates first.
        if(SystemUtil.isTablet(context)) {
            width = mScreenWidth / 3 * 2;
        } else {
            width = mScreenWidth - DensityUtils.dp2px(context, 30f);
        }
        height = width / 6 * 5;

        // Order matters: initView needs width and height, and startAnimation animates backView,
        // which initView looks up.
        initView();
        initParams();
        startAnimation();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The window is removed, but the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FloatWindowManager.getInstance().removeBigWindow();
        }
        return super.dispatchKeyEvent(event);
    }

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.x = 0;
        mParams.y = 0;
        // From Android O overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O)) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }


        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Takes effect only because FLAG_DIM_BEHIND is set below.
        mParams.dimAmount = 0.4f;

        mParams.width = mScreenWidth;
        mParams.height = mScreenHeight;

        // Assigning replaces all flags, so the window stays focusable and receives the back key
        // handled in dispatchKeyEvent.
        mParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.float_window_big, this);
        backView = findViewById(R.id.float_big_background);
        layout = findViewById(R.id.float_big_view);
        // Negative positions: -1 opens settings, and -2 marks the backdrop, which only closes.
        findViewById(R.id.float_big_setting).setOnClickListener(new MyOnClickListener(-1));
        backView.setOnClickListener(new MyOnClickListener(-2));

        // The backdrop is stretched to the whole screen, matching the window size set in
        // initParams.
        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) backView.getLayoutParams();
        backParams.width = mScreenWidth;
        backParams.height = mScreenHeight;
        backView.setLayoutParams(backParams);

        LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        panelParams.width = width;
        panelParams.height = height;
        layout.setLayoutParams(panelParams);

        layout.setGravity(Gravity.CENTER);

        // The inner ids repeat in every tile, so they are looked up inside each child.
        for (int i = 0; i < layouts.length; i++) {
            View child = findViewById(layouts[i]);
            LinearLayout item = child.findViewById(R.id.float_big_item_view);
            ImageView image = child.findViewById(R.id.float_big_item_image);
            TextView text = child.findViewById(R.id.float_big_item_text);
            image.setImageResource(images[i]);
            text.setText(strings[i]);
            item.setOnClickListener(new MyOnClickListener(i));
        }
    }

    /**
     * Positions 0 to 3 open junk files, boost, app manager and cooler, and -1 opens settings.
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
     * Activity.
     */
    private class MyOnClickListener implements OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(mContext, ActivityJunkFiles.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(mContext, ActivityPhoneBoost.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
                case 2:
                    intent.setClass(mContext, ActivityAppManager.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
                case 3:
                    intent.setClass(mContext, ActivityPhoneCooler.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
                case -1:
                    intent.setClass(mContext, SettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
                case -2:
                    break;
                // Unknown positions return without closing the window.
                default:
                    return;
            }
            // Reached by every known position, so the window closes after a tile, settings or
            // backdrop tap.
            FloatWindowManager.getInstance().removeBigWindow();
        }
    }

    /**
     * The manager passes these to WindowManager.addView; setParams only swaps the stored object.
     */
    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    public void startAnimation() {
        // Fades backView's alpha from 0 to 1 over 600 ms.
        ObjectAnimator parentAlphaAnim = ObjectAnimator.ofFloat(backView, "alpha", 0.f, 1f);
        parentAlphaAnim.setDuration(600);
        parentAlphaAnim.start();
    }
}
