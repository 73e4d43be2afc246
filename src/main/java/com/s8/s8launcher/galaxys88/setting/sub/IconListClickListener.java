package com.s8.s8launcher.galaxys88.setting.sub;

import android.content.DialogInterface;

/**
 * A tap records the index, confirms as positive, and closes the dialog.
 */
final class IconListClickListener implements DialogInterface.OnClickListener {
    final IconListPreference preference;

    IconListClickListener(IconListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        preference.selectedIndex = which;

        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        dialog.dismiss();
    }
}
