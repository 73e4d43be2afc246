/*
 * Handles the confirm button of the apply-theme dialog: it asks the activity to queue the theme
 * apply, reports RESULT_OK to the caller, then closes the activity.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.app.Activity;
import android.content.DialogInterface;

final class ApplyClickListener implements DialogInterface.OnClickListener
{

    final IconThemeApplyActivity activity;
    ApplyClickListener(IconThemeApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.scheduleThemeApply();
        // The result is set before finish() so that the calling activity receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
