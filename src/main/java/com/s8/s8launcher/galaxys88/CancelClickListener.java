package com.s8.s8launcher.galaxys88;

import android.view.View;

/** Cancel: the app select screen closes with nothing chosen. */
final class CancelClickListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    CancelClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set here before the screen finishes.
        activity.finish();
    }
}
