/*
 * Deferred start of the show-all-apps animation. If the animator set it was built for is still the
 * launcher's current state animation, it prepares the tab host, marks both views as starting the
 * transition and starts the animation once the tab host is ready.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.AnimatorSet;
import android.view.View;

final class AllAppsShowEndTask implements Runnable {
    final Launcher launcher;
    final AnimatorSet animatorSet;
    final AppsCustomizeTabHost tabHost;
    final float alpha;
    final View view;
    final boolean animate;

    AllAppsShowEndTask(Launcher launcher, AnimatorSet animatorSet, AppsCustomizeTabHost tabHost, float alpha, View view, boolean animate) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.tabHost = tabHost;
        this.alpha = alpha;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // This is a reference check. If another state change replaced launcher.stateAnimation
        // before this task ran, nothing happens, so a stale animation is never started.
        if (this.launcher.stateAnimation == this.animatorSet) {
            Launcher.prepareTransition(this.tabHost);
            Launcher.transitionStartToAllApps(this.launcher, this.view, this.animate);
            Launcher.transitionStartToAllApps(this.launcher, this.tabHost, this.animate);
            // The check above makes launcher.stateAnimation the same object as animatorSet here.
            LauncherAnimHelper.startWhenReady(this.launcher.stateAnimation, this.tabHost);
        }
    }
}
