package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's accessibility settings, where the unread badge service is turned on. */
final class AccessibilityGuideClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;

    AccessibilityGuideClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every button of the dialog leads here, since which is never read.
        LauncherSetting.start(setting, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
