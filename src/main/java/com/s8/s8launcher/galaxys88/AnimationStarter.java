package com.s8.s8launcher.galaxys88;

import android.animation.AnimatorSet;

/** Starts an animation when it runs. */
final class AnimationStarter implements Runnable {
    final AnimatorSet animation;

    /**
     * This wraps the set so that its start can be posted as a Runnable.
     */
    AnimationStarter(AnimatorSet animation) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        animation.start();
    }
}
