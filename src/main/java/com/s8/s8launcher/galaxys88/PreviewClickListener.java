package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.view.ViewGroup;

/** A screen preview's tap: closes the previews and moves to that screen. */
final class PreviewClickListener implements View.OnClickListener {
    final Launcher launcher;

    PreviewClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // The preview's place among its siblings is taken as the screen index, so previews must be
        // in screen order.
        int index = ((ViewGroup) view.getParent()).indexOfChild(view);
        Launcher.workspace.setOverviewVisible(false);
        Launcher.workspace.moveToScreen(index, true);
    }
}
