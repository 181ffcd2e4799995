package com.lb.library;

import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Formats a media duration in milliseconds as mm:ss, or h:mm:ss from one hour up.
     */
    public static String formatDuration(long millis) {
        // Negative input becomes 0; 3725000 ms gives 1:02:05 and 65000 ms gives 01:05. Locale.US
        // keeps the digits Latin.
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
