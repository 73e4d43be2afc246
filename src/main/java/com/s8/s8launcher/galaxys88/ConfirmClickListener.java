package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/** The user confirmed turning the option on: the box is checked again and the settings are applied. */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final CheckBoxPreference checkBox;

    ConfirmClickListener(LauncherSetting setting, CheckBoxPreference checkBox) {
        this.setting = setting;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Checked only after the user confirms, and before applySetting runs, so the setting is
        // applied with the option on.
        checkBox.setChecked(true);
        setting.applySetting();
    }
}
