/*
 * Closes a Closeable that may be null and swallows its IOException; close is the same as
 * closeQuietly.
 */
package com.s8.s8launcher.galaxys88.util;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams that may be null, ignoring errors. */
public final class StreamUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
