package com.s8.s8launcher.galaxys88.setting.pref;

import android.content.DialogInterface;

/**
 * "Yes" in a screen-off dialog: asks for device admin with the request code that it was built
 * with.
 */
final class DeviceAdminDialogClickListener implements DialogInterface.OnClickListener {
    final GestureAndButtonsPrefActivity activity;
    /**
     * Passed back with the admin result, telling which screen-off option asked for it.
     */
    final int requestCode;

    DeviceAdminDialogClickListener(GestureAndButtonsPrefActivity activity,
            int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index is ignored; only the request code given at construction is
        // forwarded.
        GestureAndButtonsPrefActivity.requestDeviceAdmin(activity, activity, requestCode);
    }
}
