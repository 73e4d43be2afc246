/*
 * Runnable that refreshes the cleanup widget by passing the launcher to
 * CleanupWidgetUpdater.update.
 */
package com.s8.s8launcher.galaxys88;

final class CleanupWidgetTask implements Runnable {
    final Launcher launcher;

    CleanupWidgetTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        com.s.cleanupwidget.CleanupWidgetUpdater.update(launcher);
    }
}
