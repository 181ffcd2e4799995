/*
 * Builds a full-screen overlay holding a single image stretched to the screen size, with window
 * parameters the manager reads through getParams. The fade-in runs only once a caller invokes
 * startFadeInAnimation.
 */
package com.alterel.main.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.view.anim.CloudInterpolator;
import com.lb.library.SdkVersion;

public class FloatWindowCloud extends LinearLayout {
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    private int width, height;

    private ImageView mCloudView;
    private WindowManager.LayoutParams mParams;

    public FloatWindowCloud(Context context, int screenWidth, int screenHeight) {
        super(context);
        mContext = context;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        // The window and the image both take the full screen size passed in.
        width = mScreenWidth;
        height = mScreenHeight;

        initView();
        initParams();
    }

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        // The overlay type depends on the release: TYPE_APPLICATION_OVERLAY from Android O,
        // TYPE_PHONE before.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O)) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The window never takes input focus, so key events go elsewhere; NOT_TOUCH_MODAL lets
        // touches outside its bounds reach windows behind.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.format = PixelFormat.RGBA_8888;
        // Bottom gravity with zero offsets anchors the window to the screen's bottom edge.
        mParams.gravity = Gravity.BOTTOM;

        mParams.width = width;
        mParams.height = height;
        mParams.x = 0;
        mParams.y = 0;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.float_window_cloud, this);
        mCloudView = findViewById(R.id.float_cloud_img);

        LinearLayout.LayoutParams cloudParams = (LinearLayout.LayoutParams) mCloudView.getLayoutParams();
        cloudParams.width = width;
        cloudParams.height = height;
        mCloudView.setLayoutParams(cloudParams);
    }

    public void startFadeInAnimation() {
        // The animation is attached, not started, so it begins when the image is next drawn, with
        // CloudInterpolator shaping its timing over the resource's duration.
        Animation fadeInAnim = AnimationUtils.loadAnimation(mContext, R.anim.scan_fade_in);
        fadeInAnim.setInterpolator(new CloudInterpolator());
        mCloudView.setAnimation(fadeInAnim);
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }
}
