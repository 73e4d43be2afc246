package com.s8.s8launcher.galaxys88;

/** Lets the results take a press again once a row's release animation is under way. */
final class DelayedResetRunnable implements Runnable {
    final AppsSearchView view;

    DelayedResetRunnable(AppsSearchView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Only touch is restored here; the row's release animation keeps running.
        AppsSearchView.enableTouch(view);
    }
}
