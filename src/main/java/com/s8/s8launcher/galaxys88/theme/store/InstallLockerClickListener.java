/*
 * Dialog button listener for the installed-locker view that calls the rating helper with an empty
 * package name, whichever button was pressed.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class InstallLockerClickListener implements DialogInterface.OnClickListener {
    final LockerInstalledView view;

    InstallLockerClickListener(LockerInstalledView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        AppUtils.rateApp(this.view.context, "");
    }
}
