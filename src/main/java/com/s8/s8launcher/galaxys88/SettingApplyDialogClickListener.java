/*
 * Requests device admin when its dialog button is pressed, passing on the integer captured at
 * construction; the clicked button's index is ignored.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;

final class SettingApplyDialogClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final int value;

    SettingApplyDialogClickListener(LauncherSetting setting, int value) {
        this.setting = setting;
        this.value = value;
    }

    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.requestDeviceAdmin(this.setting, this.setting, this.value);
    }
}
