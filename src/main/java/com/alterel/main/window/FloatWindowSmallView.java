/*
 * Shows a draggable floating ball with a memory-usage ring that turns into a rocket while it is
 * held. onTouchEvent records where a touch started and moves the window during a drag. On release
 * it treats the gesture as a tap that opens the big window, as a launch, or as a drop that snaps
 * the ball to the nearer screen side. The position lives in mParams and is saved to AppPrefs as an
 * "x,y" string, which initParams reads back the next time the view is created. A launch animates
 * the window's y through setProgressY, then calls FloatWindowManager to clean memory and remove
 * the windows.
 */
package com.alterel.main.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.model.TimeSpan;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.DeviceInfo;
import com.alterel.main.util.StringUtil;
import com.alterel.main.util.SystemUtil;
import com.alterel.main.view.progress.CustomRoundProgressBar;
import com.lb.library.DensityUtils;
import com.lb.library.SdkVersion;

import java.util.List;

/**
 * 小悬浮窗
 */
public class FloatWindowSmallView extends LinearLayout {
	// 屏幕宽度
	private int mScreenWidth;
	private int mScreenHeight;
	private int mRocketWidth;
	private int mRocketHeight;
	private int mSmallWidth;
	private int mSmallHeight;
	private int mStatusHeight;
	// 小悬浮窗视图控件
	ImageView mRocketView;
	CustomRoundProgressBar mProgressBar;
	// 小悬浮窗参数
	private WindowManager.LayoutParams mParams;
	private WindowManager windowManager;
	private Context mContext;
	// 记录当前手指位置在屏幕上的坐标值
	private float xDownInScreen;
	private float yDownInScreen;
	// 记录当前手指位置在View上的坐标值
	private float xInView;
	private float yInView;
	// 记录手指抬起时的当前位置坐标
	private float xInScreen;
	private float yInScreen;

	// 是否按下
	private boolean isPressed;

	public FloatWindowSmallView(Context context, int screenWidth, int screenHeight,int statusHeight) {
		super(context);
		mContext = context;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		mStatusHeight = statusHeight;
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

		// The ball is a 32 dp square; the rocket shown while pressed is larger, 80 by 155 dp on
		// tablets and 60 by 120 dp on other devices.
		mSmallWidth = DensityUtils.dp2px(mContext, 32);
		mSmallHeight = mSmallWidth;

		if(SystemUtil.isTablet(mContext)){
			mRocketWidth = DensityUtils.dp2px(mContext, 80);
			mRocketHeight = DensityUtils.dp2px(mContext, 155);
		}else{
			mRocketWidth = DensityUtils.dp2px(mContext, 60);
			mRocketHeight = DensityUtils.dp2px(mContext, 120);
		}
		
		initView();
		initParams();
	}
	
	/**
	 * 初始化参数
	 */
	private void initParams() {
		mParams = new WindowManager.LayoutParams();
		mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		if(SdkVersion.isAtLeast(Build.VERSION_CODES.O)){
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
		// FLAG_NOT_TOUCH_MODAL lets touches outside the ball reach the windows behind it, while
		// the ball still receives its own touches.
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mParams.format = PixelFormat.RGBA_8888;
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		mParams.width = mSmallWidth;
		mParams.height = mSmallHeight;

        String point = AppPrefs.getInstance().getFloatPoint();
		// A saved point is the "x,y" string this class writes, so "0,640" places the window at x
		// 0, y 640; with no saved point the window starts at the right edge, half way down the
		// screen.
		if(!StringUtil.isEmpty(point)){
            List<String> coordinates = StringUtil.split(point,",");
            mParams.x = Integer.parseInt(coordinates.get(0));
            mParams.y = Integer.parseInt(coordinates.get(1));
        }else{
            mParams.x = mScreenWidth;
            mParams.y = mScreenHeight / 2;
        }
	}
	
	/**
	 * 初始化
	 */
	private void initView() {
		LayoutInflater.from(mContext).inflate(R.layout.float_window_small, this);
		mProgressBar = (CustomRoundProgressBar) findViewById(R.id.float_window_progressbar);
		mRocketView = (ImageView) findViewById(R.id.float_window_rocket);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
		layoutParams.width = mSmallWidth;
		layoutParams.height = mSmallHeight;
		mProgressBar.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams rocketParams = (RelativeLayout.LayoutParams) mRocketView.getLayoutParams();
		rocketParams.width = mRocketWidth;
		rocketParams.height = mRocketHeight;
		mRocketView.setLayoutParams(rocketParams);

		TimeSpan memoryInfo = DeviceInfo.getMemoryInfo(mContext);
		double useSize = memoryInfo.start - memoryInfo.end;
		// The ring shows start minus end as a percentage of start: start 4000 and end 1000 give
		// 3000 / 4000 * 100 = 75.
		double progress = useSize/memoryInfo.start * 100;
		mProgressBar.setCurrentProgress((int)progress);
	}
	
	
	/**
	 * 执行火箭发射动作
	 */
	@SuppressLint("NewApi")
	private void launchRocket() {
		FloatWindowManager.getInstance().hideLauncher();
		// Centres the rocket horizontally; the new x takes effect at the first updateViewLayout
		// call, which setProgressY makes.
		mParams.x = mScreenWidth/2 - mRocketWidth/2;
		
		// ObjectAnimator drives the "progressY" property by calling setProgressY, so the window
		// rises at a steady speed over 1200 ms, from where its bottom meets the screen bottom to
		// 20 pixels above the top.
		ObjectAnimator anim = ObjectAnimator.ofInt(this, "progressY",mScreenHeight - mRocketHeight, -20);
		anim.setDuration(1200);
		anim.setInterpolator(new LinearInterpolator());
		anim.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				FloatWindowManager.getInstance().removeCloud();
				//隐藏火箭
				mRocketView.setVisibility(View.GONE);
				//清理并开始倒计时
				AppPrefs prefs = AppPrefs.getInstance();
				long speedTime = prefs.getSpeedTime();
				
				// The argument passed to cleanMemory depends on whether more than 120000 ms have
				// passed since the time returned by getSpeedTime.
				boolean isOverInterval = System.currentTimeMillis() - speedTime > 120000;
				if(isOverInterval){
					FloatWindowManager.getInstance().cleanMemory(0);
				}else{
					FloatWindowManager.getInstance().cleanMemory(1);
				}
				
				mProgressBar.postDelayed(new Runnable() {
					@Override
					public void run() {
						// After a 4000 ms delay, this saves the window's top-left corner at
						// touch-down, which is the down position on screen minus the offset inside
						// the view. It then shows the ring again and removes both the small window
						// and the top window.
						String x =Integer.toString((int) (xDownInScreen - xInView));
						String y =Integer.toString((int) (yDownInScreen - yInView));

						AppPrefs.getInstance().setFloatPoint(x+","+y);

						mProgressBar.setVisibility(View.VISIBLE);
						FloatWindowManager.getInstance().removeSmallWindow();
						FloatWindowManager.getInstance().removeTopWindow();
					}
				}, 4000);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				FloatWindowManager.getInstance().createCloud();
			}
		});
        anim.start();
    }

	private void openBigWindow() {
        // Saves the window's top-left corner from the touch-down point: a raw x of 500 touched 20
        // pixels into the view gives 480.
        String x =Integer.toString((int) (xDownInScreen - xInView));
        String y =Integer.toString((int) (yDownInScreen - yInView));

        AppPrefs.getInstance().setFloatPoint(x+","+y);

        FloatWindowManager.getInstance().createBigWindow();
		FloatWindowManager.getInstance().removeSmallWindow();
	}
	
	/**
	 * 更新小悬浮窗在屏幕中的位置
	 */
	private void updateViewPosition() {
		// Subtracting the offset inside the view keeps the finger on the same spot of the ball
		// while dragging.
		mParams.x = (int) (xInScreen - xInView);
		mParams.y = (int) (yInScreen - yInView);
		windowManager.updateViewLayout(this, mParams);
		FloatWindowManager.getInstance().updateLauncher();
	}

	/**
	 * 隐藏或显示布局
	 */
	private void updateViewStatus() {
		// The view switches to the rocket only once per press, because while the rocket is already
		// showing during a press neither branch runs.
		if(isPressed && mRocketView.getVisibility() == View.GONE){
			mParams.width = mRocketWidth;
			mParams.height = mRocketHeight;
			mProgressBar.setVisibility(GONE);
			mRocketView.setVisibility(View.VISIBLE);
			windowManager.updateViewLayout(this, mParams);
			FloatWindowManager.getInstance().showLauncher();
		}else if(!isPressed){
			mParams.width = mSmallWidth;
			mParams.height = mSmallHeight;
			// On release the ball snaps to the nearer side: on a 1080-pixel-wide screen an x of
			// 600 is at least 540, so x becomes 1080 minus the ball width, while an x of 300
			// becomes 0.
			if(mParams.x >= mScreenWidth /2){
				mParams.x = mScreenWidth -mSmallWidth;
			}else{
				mParams.x = 0;
			}
			mRocketView.setVisibility(View.GONE);
			mProgressBar.setVisibility(VISIBLE);
			windowManager.updateViewLayout(this, mParams);
			FloatWindowManager.getInstance().hideLauncher();
            AppPrefs prefs = AppPrefs.getInstance();
            prefs.setFloatPoint(mParams.x+","+mParams.y);
		}
	}

	public WindowManager.LayoutParams getParams() {
		return mParams;
	}
	
	public int getRocketHeight() {
		return mRocketHeight;
	}

	public int getRocketWidth() {
		return mRocketWidth;
	}
	
	public int getSmallHeight() {
        return mSmallHeight;
    }

    public int getSmallWidth() {
        return mSmallWidth;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
			isPressed = true;
			xInView = event.getX();
			yInView = event.getY();
			xDownInScreen = event.getRawX();
			yDownInScreen = event.getRawY() - mStatusHeight;
			return true;
		case MotionEvent.ACTION_MOVE:
			xInScreen = event.getRawX();
			yInScreen = event.getRawY() - mStatusHeight;
			updateViewPosition();
			// A move of more than 2 pixels on both axes falls through to updateViewStatus, which
			// turns the ball into the rocket; a smaller move only drags the window.
			if (Math.abs((int) xDownInScreen - (int) xInScreen) > 2
					&& Math.abs((int) yDownInScreen -(int) yInScreen) > 2) {
				break;
			}
			return true;
		case MotionEvent.ACTION_UP:
			// 如果手指离开时位置未移动，则被认定为点击操作
			isPressed = false;
			xInScreen = event.getRawX();
			yInScreen = event.getRawY() - mStatusHeight;
			// A release within 10 pixels of the down point on both axes counts as a tap. Any other
			// release launches when the manager reports ready; otherwise it falls through and the
			// ball snaps to an edge.
			if (Math.abs((int) xDownInScreen - (int) xInScreen) < 10
					&& Math.abs((int) yDownInScreen - (int) yInScreen) < 10) {
				openBigWindow();
				return true;
			}else{
                if(FloatWindowManager.getInstance().isReadyToLaunch()){
                    launchRocket();
                    return true;
                }
            }
			break;
		default:
			return true;
		}
		updateViewStatus();
		return true;
	}
	
	public void setParams(WindowManager.LayoutParams mParams) {
		this.mParams = mParams;
	}
	
	public void setProgress(int progress){
		mProgressBar.setCurrentProgress(progress);
	}
	
	/**
	 * The launch animator calls this on each frame; it changes only y and pushes the change to the
	 * window manager.
	 */
	public void setProgressY(int y){
		mParams.y = y;
		windowManager.updateViewLayout(this, mParams);
	}
}
