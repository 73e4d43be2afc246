/*
 * Handles the positive button of the locked-theme prompt shown by ThemeItemClickListener by
 * opening the unlock page through AppUtils with the stored context.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.content.Context;
import android.content.DialogInterface;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class UnlockClickListener implements DialogInterface.OnClickListener
{
    final ThemePicker owner;
    final Context context;

    UnlockClickListener(ThemePicker owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        AppUtils.openUnlockPage(context, "");
    }
}
