package com.lb.library;

import android.os.Build;

public final class SdkVersion {

    private SdkVersion() {
    }

    /**
     * True when the device runs the given API level or newer.
     */
    public static boolean isAtLeast(int sdkInt) {
        // Compare against Build.VERSION_CODES constants, such as M for API 23.
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
