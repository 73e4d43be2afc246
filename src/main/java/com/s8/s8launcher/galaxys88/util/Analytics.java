/*
 * Forwards events to the analytics agent as one joined name, e.g. ("store", "open", "theme")
 * becomes "store_open_theme". sendEvent and trackEvent make the same call.
 */
package com.s8.s8launcher.galaxys88.util;

import com.s8.s8launcher.galaxys88.LauncherApplication;
import com.umeng.analytics.MobclickAgent;

/** Sends (category, action, label) events to the analytics service. */
public final class Analytics {

    public static void logEvent(String category, String action, String label) {
        // Events sent before the application instance exists are dropped quietly.
        if (LauncherApplication.getInstance() != null) {
            MobclickAgent.onEvent(LauncherApplication.getInstance(), category + "_" + action + "_" + label);
        }
    }

    public static void sendEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }

    public static void trackEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }
}
