package com.s.cleanupwidget;

import android.content.Context;

/** Stand-in for the memory-cleanup widget module: there is no widget to update. */
public final class CleanupWidgetUpdater {

    public static void update(Context context) {
    }
}
