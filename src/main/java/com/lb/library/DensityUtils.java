package com.lb.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // The +0.5 rounds: 24dp at density 2.75 is 66 px; 1dp at density 1.5 gives 1.5 + 0.5, so
        // 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dark status-bar icons over a light bar when light is set, light icons otherwise (API 23+).
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (!SdkVersion.isAtLeast(Build.VERSION_CODES.M)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Other system UI flags are kept; only the light-bar bit is set or cleared.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * A white spinner for dark screens; it draws nothing until started.
     */
    public static CircularProgressDrawable createProgressDrawable(Context context) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStyle(CircularProgressDrawable.LARGE);
        drawable.setColorSchemeColors(Color.WHITE);
        return drawable;
    }

    /**
     * Fills an action button laid out as an icon (child 0) above a label (child 1).
     */
    public static void setupActionButton(LinearLayout button, int drawableRes, int stringRes) {
        ((ImageView) button.getChildAt(0)).setImageResource(drawableRes);
        ((TextView) button.getChildAt(1)).setText(stringRes);
    }

    /**
     * Free bytes on external storage, 0 when it cannot be read.
     */
    public static long getAvailableSpace() {
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat.
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
