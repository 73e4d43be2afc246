/*
 * Animator update listener for showing all apps: each frame's animated value goes to
 * Launcher.setTransitionProgress, first for the given view and then for the apps tab host, so the
 * two move in step.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.ValueAnimator;
import android.view.View;

final class AllAppsAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;
    final View view;
    final AppsCustomizeTabHost tabHost;

    AllAppsAlphaListener(Launcher launcher, View view, AppsCustomizeTabHost tabHost) {
        this.launcher = launcher;
        this.view = view;
        this.tabHost = tabHost;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A null animator fails fast with an explicit message.
        if (animation == null) {
            throw new RuntimeException("animation is null");
        }
        // The animator must produce Float values, or this cast throws a ClassCastException.
        float alpha = ((Float) animation.getAnimatedValue()).floatValue();
        Launcher.setTransitionProgress(this.view, alpha);
        Launcher.setTransitionProgress(this.tabHost, alpha);
    }
}
