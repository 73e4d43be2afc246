/*
 * Handles the cancel button of the apply-theme dialog by closing IconThemeApplyActivity without
 * applying anything or setting a result, so the caller gets the default result.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{
    final IconThemeApplyActivity activity;

    FinishClickListener(IconThemeApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
