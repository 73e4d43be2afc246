/*
 * Hide counterpart of the all-apps progress listener: it drives two views with the inverse of each
 * animated value.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.ValueAnimator;
import android.view.View;

final class AllAppsHideAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;
    final View firstView;
    final View secondView;

    AllAppsHideAlphaListener(Launcher launcher, View firstView, View secondView) {
        this.launcher = launcher;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Inverting lets a forward-running animator play the transition backwards; for example, an
        // animated value of 0.25 gives a progress of 0.75 on both views.
        float alpha = 1 - ((Float) animation.getAnimatedValue()).floatValue();

        Launcher.setTransitionProgress(this.firstView, alpha);
        Launcher.setTransitionProgress(this.secondView, alpha);
    }
}
