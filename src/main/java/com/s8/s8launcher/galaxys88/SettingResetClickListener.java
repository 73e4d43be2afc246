/*
 * Resets the stored settings when its dialog button is pressed, without checking which button
 * index is reported.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class SettingResetClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;

    SettingResetClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final void onClick(DialogInterface dialog, int which) {
        GestureSettings.resetSettings(this.setting);
    }
}
