/*
 * Runnable that opens the notification shade by reflection on StatusBarManager, and sets the
 * launcher's statusBarState to 1008 just before the call. If the status bar service is missing
 * nothing happens, and any reflection failure only prints a stack trace.
 */
package com.s8.s8launcher.galaxys88.util;

import android.os.Build;

import com.s8.s8launcher.galaxys88.Launcher;

import java.lang.reflect.Method;

final class ExpandStatusBarTask implements Runnable {
    final Launcher launcher;

    ExpandStatusBarTask(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Object sbservice = launcher.getSystemService("statusbar");
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            if (sbservice != null) {
                launcher.statusBarState = 1008;
                // API 17 renamed expand to expandNotificationsPanel.
                Method expand = statusbarManager.getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        ? "expandNotificationsPanel" : "expand");
                expand.invoke(sbservice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
