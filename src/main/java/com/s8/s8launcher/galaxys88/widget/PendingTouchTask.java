package com.s8.s8launcher.galaxys88.widget;

import android.view.View;

/** A press feedback waiting to be shown on a view; cancel() drops it. */
public class PendingTouchTask implements Runnable {
    final View view;

    public PendingTouchTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setPressed(true);
    }

    public void cancel() {
        // The queued run is removed first, so it cannot press the view after cancel.
        view.removeCallbacks(this);
        view.setPressed(false);
    }
}
