package com.lb.library;

import java.io.Closeable;

/**
 * Closes streams, cursors and databases, ignoring null and any error.
 */
public final class IoUtil {

    private IoUtil() {
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Errors are swallowed so one failing close does not stop the rest.
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
