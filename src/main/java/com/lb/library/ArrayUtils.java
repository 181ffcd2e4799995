package com.lb.library;

/**
 * Null-safe array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Returns the length, or 0 for null.
     */
    public static int getLength(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * Returns the index of the first element equal to value, or -1 when absent or array is null.
     */
    public static int indexOf(Object[] array, Object value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // equalsSafe lets a null value match a null element.
                if (ObjectUtils.equalsSafe(array[i], value)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
