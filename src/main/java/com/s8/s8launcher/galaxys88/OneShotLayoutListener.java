/*
 * Global-layout listener that runs its action on the first layout pass it sees for the tab host's
 * view tree and then unregisters itself, so the action normally runs once.
 */
package com.s8.s8launcher.galaxys88;

import android.view.ViewTreeObserver;

final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Launcher launcher;
    final Runnable action;
    final AppsCustomizeTabHost tabHost;

    OneShotLayoutListener(Launcher launcher, Runnable action, AppsCustomizeTabHost tabHost) {
        this.launcher = launcher;
        this.action = action;
        this.tabHost = tabHost;
    }

    @Override
    public final void onGlobalLayout() {
        this.action.run();
        // Removal comes after run(), so if the action throws, the listener stays registered and
        // runs again on the next layout pass.
        this.tabHost.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
