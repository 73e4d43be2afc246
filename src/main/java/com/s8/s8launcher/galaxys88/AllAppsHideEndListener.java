/*
 * Finishes an all-apps hide animation: it removes the first view from layout, ends the transition
 * on both views, runs the optional completion callback and then tells the apps content that it is
 * hidden.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AllAppsHideEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View view;
    final boolean animate;
    final View secondView;
    final Runnable onDone;

    AllAppsHideEndListener(Launcher launcher, View view, boolean animate, View secondView, Runnable onDone) {
        this.launcher = launcher;
        this.view = view;
        this.animate = animate;
        this.secondView = secondView;
        this.onDone = onDone;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        // The last argument is true for both views here, while the show listener passes false, so
        // transitionEnd can tell a hide from a show.
        Launcher.transitionEnd(this.launcher, this.view, this.animate, true);
        Launcher.transitionEnd(this.launcher, this.secondView, this.animate, true);
        // onDone is optional, and it runs before onHidden is called.
        if (this.onDone != null) {
            this.onDone.run();
        }

        this.launcher.appsCustomizeContent.onHidden();
    }
}
