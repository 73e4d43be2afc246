package com.s8.s8launcher.galaxys88.util;

import com.s8.s8launcher.galaxys88.Launcher;

import java.lang.reflect.Method;

/**
 * Expands the status bar when posted. It is used by scheduleExpandStatusBar.
 */
final class ExpandStatusBarTask implements Runnable {
    final Launcher launcher;

    ExpandStatusBarTask(final Launcher l) {
        launcher = l;
    }

    @Override
    public final void run() {
        Object sbservice = launcher.getSystemService("statusbar");
        try {
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            final boolean showMG = sbservice != null;
            if (showMG) {
                // 1008 marks the expanded state before the call, the same as in
                // GestureActionHelper.
                launcher.statusBarState = 1008;
                Method expand = statusbarManager.getDeclaredMethod("expand");
                expand.invoke(sbservice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
