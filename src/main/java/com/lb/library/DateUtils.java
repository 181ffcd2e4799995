package com.lb.library;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Formats a millisecond time as yyyy-MM-dd.
     */
    public static String formatDate(long time) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the device time
        // zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
