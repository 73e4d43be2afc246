/*
 * Writes to the Android debug log; logEvent does the same as log.
 */
package com.s8.s8launcher.galaxys88.util;

import android.util.Log;

/** Debug log. */
public final class Slog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logEvent(String tag, String message) {
        log(tag, message);
    }
}
