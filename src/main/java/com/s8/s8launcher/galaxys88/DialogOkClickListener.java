/*
 * Positive-button handler for the dialog built by ShowDialogClickListener. It ignores which button
 * fired and calls AppUtils.openAppDetails with the settings activity held by that listener.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class DialogOkClickListener
        implements android.content.DialogInterface.OnClickListener
{
    DialogOkClickListener(ShowDialogClickListener showdialoglistener)
    {
        listener = showdialoglistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AppUtils.openAppDetails(listener.setting);
    }

    final ShowDialogClickListener listener;
}
