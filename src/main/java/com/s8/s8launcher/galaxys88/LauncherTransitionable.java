package com.s8.s8launcher.galaxys88;

import android.view.View;

/** A view that takes part in the move between the desktop and the drawer. */
interface LauncherTransitionable {
    void prepareHide(Launcher launcher, boolean animated);

    /**
     * toWorkspace is true when the move ends on the desktop rather than in the drawer.
     */
    void show(Launcher launcher, boolean animated, boolean toWorkspace);

    void hide(Launcher launcher, boolean animated, boolean toWorkspace);

    void setProgress(float progress);

    View getContentContainer();
}
