package com.lb.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Activity start and end, screen metrics and the soft keyboard.
 */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    public static void start(Activity activity, Class target) {
        activity.startActivity(new Intent(activity, target));
    }

    /**
     * Closes the activity and every activity of the app below it in the task.
     */
    public static void end(Activity activity) {
        activity.finishAffinity();
    }

    public static int getScreenWidth(Context context) {
        // Pixels in the current orientation, from the display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system status bar height, or 24dp when the system does not tell.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return DensityUtils.dp2px(context, 24f);
    }

    /**
     * The x position of the activity's window on the screen: 0 unless the window is moved, as in
     * split screen.
     */
    public static int getScreenOffsetX(Activity activity) {
        int[] location = new int[2];
        activity.getWindow().getDecorView().getLocationOnScreen(location);
        return location[0];
    }

    /**
     * True when the current width is at least 600dp: tablets, and phones in landscape.
     */
    public static boolean isWideScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    public static void showSoftInput(EditText editText, Context context) {
        // The keyboard only opens for a focused view, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Lets the activity draw under a translucent status bar, or gives the bar its own space back.
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            // The flag stays until cleared; fitStatusBarSpace can then size a spacer for the top
            // gap.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Makes a spacer view as tall as the status bar, for layouts drawn under a translucent bar.
     */
    public static void fitStatusBarSpace(View space) {
        // The view must already have layout params, as one inflated inside a parent does; only the
        // height changes.
        ViewGroup.LayoutParams params = space.getLayoutParams();
        params.height = getStatusBarHeight(space.getContext());
        space.setLayoutParams(params);
    }
}
