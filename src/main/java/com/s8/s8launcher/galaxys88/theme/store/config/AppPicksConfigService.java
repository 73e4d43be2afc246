package com.s8.s8launcher.galaxys88.theme.store.config;

import android.content.Context;

/** The store's app picks: new while the server's picks hold an app that is not installed. */
public final class AppPicksConfigService {
    static final String PATH = "themes/app";

    /**
     * The fetch stores the list; hasNewPicks only reads the stored copy.
     */
    public static void start(Context context) {
        ConfigFetchTask.start(context, PATH);
    }

    public static boolean hasNewPicks(Context context) {
        // With no stored list the parse fails, the list is empty, and this returns false.
        return !StoreLists.notInstalled(context, PATH).isEmpty();
    }

    public static boolean hasNewContent(Context context) {
        return hasNewPicks(context);
    }
}
