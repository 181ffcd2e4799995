package com.lb.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dark status-bar icons over a light bar when light is set, light icons otherwise (API 23+).
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (!SdkVersion.isAtLeast(23)) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
