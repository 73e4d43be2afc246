/*
 * Runnable that switches between the workspace and all apps. With show set it hides the all-apps
 * container and shows the workspace with animation; otherwise it opens all apps.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;

final class DrawerToggleTask implements Runnable {
    final Launcher launcher;
    final boolean show;
    final Runnable onDone;


    DrawerToggleTask(Launcher launcher, boolean show) {
        this.launcher = launcher;
        this.show = show;
        // This constructor always leaves onDone null, so showWorkspace receives no completion
        // callback.
        onDone = null;
    }

    @Override
    public final void run() {
        if (show) {
            this.launcher.allAppsContainer.setVisibility(View.GONE);
            this.launcher.showWorkspace(true, onDone);
        } else {
            this.launcher.showAllApps();
        }
    }
}
