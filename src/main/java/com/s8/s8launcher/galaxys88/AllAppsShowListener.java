/*
 * Lifecycle listener for the show-all-apps animation. At the start it resets the tab host's
 * translation, makes it visible and brings it to the front. At the end it ends the transition on
 * both views and clears the transitioning flag of the launcher's all-apps transition listener. It
 * also measures how long the animation took.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

final class AllAppsShowListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final AppsCustomizeTabHost tabHost;
    final View view;
    /**
     * The wall-clock start time is set in onAnimationStart and read in onAnimationEnd.
     */
    long startTime;
    final boolean animate;

    AllAppsShowListener(Launcher launcher, AppsCustomizeTabHost tabHost, View view, boolean animate) {
        this.launcher = launcher;
        this.tabHost = tabHost;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        startTime = System.currentTimeMillis();
        // On Jelly Bean and later the View setters are called directly. Older releases go through
        // the nineoldandroids helpers, which wrap the view in an AnimatorProxy when the platform
        // needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.tabHost.setTranslationX(0.0f);
            this.tabHost.setTranslationY(0.0f);
        } else {
            com.nineoldandroids.view.ViewHelper.setTranslationX(this.tabHost, 0.0f);
            View tabHost = this.tabHost;
            if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
                com.nineoldandroids.view.animation.AnimatorProxy.wrap(tabHost).setTranslationY(0.0f);
            } else {
                tabHost.setTranslationY(0.0f);
            }
        }
        this.tabHost.setVisibility(View.VISIBLE);
        // Raising the tab host in its parent's drawing order keeps the animating drawer from being
        // covered by its siblings.
        this.tabHost.bringToFront();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // false marks these calls as the end of a show transition; the hide listener passes true.
        Launcher.transitionEnd(this.launcher, this.view, this.animate, false);
        Launcher.transitionEnd(this.launcher, this.tabHost, this.animate, false);
        // The transition listener is optional, so it is cleared only when present.
        if (this.launcher.allAppsTransitionListener != null) {
            this.launcher.allAppsTransitionListener.setTransitioning(false);
        }

        // Milliseconds from animation start to animation end.
        long cost = System.currentTimeMillis() - startTime;
        new StringBuilder("show allapps anim cost ").append(cost);
    }
}
