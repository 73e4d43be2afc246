/*
 * Handles a tap on a font row by recording the row as the preference's selection, reporting a
 * positive button press and closing the dialog.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.content.DialogInterface;

final class FontListClickListener implements DialogInterface.OnClickListener {
    final FontListPreference preference;

    FontListClickListener(FontListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before the positive callback, because onDialogClosed reads selectedIndex to pick the
        // value to store.
        preference.selectedIndex = which;

        // As the positive button, so onDialogClosed receives a positive result.
        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        dialog.dismiss();
    }
}
