/*
 * Shows a centred result panel near the top of the screen that fades in, holds, fades out and then
 * asks FloatWindowManager to remove it. The constructor sizes the panel from the screen size,
 * inflates and sizes the layout, and builds the window parameters. It then starts the fade at
 * construction, not when the window is added. setData fills in either a message with the
 * cleaned-app count and the freed memory, or a plain optimized message.
 */
package com.alterel.main.window;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.SystemUtil;
import com.lb.library.SdkVersion;

/**
 * 顶部悬浮窗
 * 
 */
public class FloatWindowTopView extends LinearLayout {
    // 屏幕宽度
    private int mScreenWidth;
    private int mScreenHeight;
    //整个布局
    private LinearLayout layout;
    //程序数
    private TextView programSize;
    //节约字节
    private TextView memorySize;
    // 窗口参数
    private WindowManager.LayoutParams mParams;
    private Context mContext;

    private int width;
    private int height;
    
    public FloatWindowTopView(Context context,int screenWidth,int screenHeight) {
        super(context);
        mContext = context;
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        
        // Tablets get a third of the screen width and other devices two thirds. The division runs
        // before the multiplication, so a width of 1000 gives 333 * 2 = 666, and the height is
        // half of the width.
        this.width = SystemUtil.isTablet(mContext)?mScreenWidth/3:mScreenWidth/3*2;
        this.height = this.width/2;

        initView();
        initParams();

        startAnimation();
    }

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        // Centres the panel horizontally and places it a seventh of the way down: on a 1080 by
        // 1920 screen with a width of 720 that is x 180, y 274.
        mParams.x = mScreenWidth/2 - width/2;
        mParams.y = mScreenHeight/7;
        if(SdkVersion.isAtLeast(Build.VERSION_CODES.O)){
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The result panel only shows; touches and keys go to the windows below it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = width;
        mParams.height = height;
    }

    private void initView() {
    	LayoutInflater.from(mContext).inflate(R.layout.float_window_top, this);
        layout = (LinearLayout) findViewById(R.id.float_top_view);
        programSize = (TextView) findViewById(R.id.float_top_message);
        memorySize = (TextView) findViewById(R.id.float_top_size);

        LayoutParams lparam = (LayoutParams) layout.getLayoutParams();
        lparam.width=width;
        lparam.height=height;
        layout.setLayoutParams(lparam);
        layout.setGravity(Gravity.CENTER);
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    public void setParams(WindowManager.LayoutParams mParams) {
        this.mParams = mParams;
    }

    public void setData(int appsize,long memSize){
    	// When both arguments are -1, the panel shows the optimized message and hides the size
    	// line. Any other pair puts the count, and the size passed through DeviceInfo.formatSize,
    	// into their strings.
    	if(appsize==-1 && memSize==-1){
    		programSize.setText(R.string.optimized);
    		memorySize.setVisibility(View.GONE);
    	}else{
	    	programSize.setText(mContext.getResources().getString(R.string.float_window_top_clean,appsize));
	    	memorySize.setText(mContext.getResources().getString(R.string.float_window_top_free,DeviceInfo.formatSize(memSize)));
    	}
    }
    
    /**
     * 渐变动画
     */
    public void startAnimation() {
        // The five alpha values are spread evenly over 4000 ms: the panel fades in over the first
        // 1000 ms, stays opaque until 3000 ms and fades out in the last 1000 ms. The fade targets
        // the inner layout, not this view.
        ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "alpha", 0f,1f,1f,1f,0f);
        anim.setDuration(4000);
        anim.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Removal is tied to the end of the fade, so the panel asks to be removed about 4
				// seconds after it is constructed, with no further call from its creator.
				FloatWindowManager.getInstance().removeTopWindow();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
        anim.start();
    }
}
