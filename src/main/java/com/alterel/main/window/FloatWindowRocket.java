/*
 * Builds a launch-pad overlay window and exposes its WindowManager parameters so another object
 * can add and move it. The constructor fixes the pad size from the screen size, then inflates the
 * layout hidden and builds the parameters; both steps read width and height, so those fields must
 * be set first. showView makes the pad visible with a fade, hideView hides it, and
 * updateLauncherStatus swaps its image between a fire picture and a hold picture.
 */
package com.alterel.main.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.SdkVersion;

public class FloatWindowRocket extends LinearLayout{

	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	
	//布局
	private View mRootView;
	// 窗口参数
	private WindowManager.LayoutParams mParams;
	//火箭视图
	private ImageView mLaunImage;

	private int width;
	private int height;

	public FloatWindowRocket(Context context,int screenWidth,int screenHeight) {
		super(context);
		mContext = context;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		//发射台大小
		this.width = mScreenWidth;
		// The pad spans the whole screen width and an eighth of the screen height, so a 1080 by
		// 1920 screen gives 1080 by 240 pixels.
		this.height = mScreenHeight / 8;
		
		initView();
		initParams();
	}
	
	private void initParams() {
		mParams = new WindowManager.LayoutParams();
		if(SdkVersion.isAtLeast(Build.VERSION_CODES.O)){
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            // Below Android O the older phone window type is used, because
            // TYPE_APPLICATION_OVERLAY only exists from O on.
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
		// The pad only shows; touches and keys go to the windows below it.
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		//设置透明
		mParams.format = PixelFormat.RGBA_8888;
		//控件布局位置，左下角
		mParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
		//窗口大小
		mParams.width = width;
		mParams.height = height;
	}
	
	private void initView() {
		// Inflating into this view attaches the layout to it, so mRootView is this view itself,
		// and changing its visibility shows or hides the whole pad.
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.float_window_launcher, this);
		mLaunImage = (ImageView) findViewById(R.id.float_launcher_image);
		mRootView.setVisibility(View.GONE);
		
		LinearLayout.LayoutParams layoutParams = (LayoutParams) mLaunImage.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		mLaunImage.setLayoutParams(layoutParams);
	}

	public int getLauncherHeight() {
		return height;
	}

	public int getLauncherWidth() {
		return width;
	}

	public WindowManager.LayoutParams getParams() {
		return mParams;
	}
	
	/**
	 * 隐藏视图
	 */
	public void hideView(){
		if(mLaunImage!=null)
		mRootView.setVisibility(View.GONE);
	}
	
	public void setParams(WindowManager.LayoutParams mParams) {
		this.mParams = mParams;
	}

	public void showView(){
		if(mLaunImage!=null){
			mRootView.setVisibility(View.VISIBLE);
			startAnimation();
		}
	}
	
	/**
	 * 渐变动画
	 */
	public void startAnimation() {
		// Fades the image from fully transparent to opaque over 600 ms each time the pad is shown.
		ObjectAnimator anim = ObjectAnimator.ofFloat(mLaunImage, "alpha", 0f,1f);
		anim.setDuration(600);
		anim.start();
	}
	
	
	public void updateLauncherStatus(boolean isReadyLaunch) {
		int rid;
		if(isReadyLaunch){
			rid = R.drawable.launcher_bg_fire;
		}else{
			rid = R.drawable.launcher_bg_hold;
		}
		mLaunImage.setImageResource(rid);
	}
}
