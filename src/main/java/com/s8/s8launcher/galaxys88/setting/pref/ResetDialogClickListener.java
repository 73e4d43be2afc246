package com.s8.s8launcher.galaxys88.setting.pref;

import android.content.DialogInterface;

/**
 * Dialog button listener that captures a position when it is built and passes it back to the
 * activity on click.
 */
final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    final GestureAndButtonsPrefActivity activity;
    final int position;

    ResetDialogClickListener(GestureAndButtonsPrefActivity activity,
            int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index is ignored; only the position given at construction is
        // forwarded.
        GestureAndButtonsPrefActivity.access$3300(activity, activity, position);
    }
}
