package com.lb.library;

/**
 * Null-safe comparisons.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equalsSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(String s) {
        // trim strips every char up to U+0020, so control characters count as blank too.
        return s == null || s.trim().length() == 0;
    }
}
