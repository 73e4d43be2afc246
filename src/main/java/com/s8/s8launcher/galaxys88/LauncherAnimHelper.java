package com.s8.s8launcher.galaxys88;

import android.animation.AnimatorSet;
import android.view.View;

/** Animation helpers. */
final class LauncherAnimHelper {

    /** Starts the animation once the view has been laid out and is about to be drawn. */
    static void startWhenReady(AnimatorSet animation, View view) {
        // view.post queues the start on the UI thread, behind the work already queued there.
        view.post(new AnimationStarter(animation));
    }
}
