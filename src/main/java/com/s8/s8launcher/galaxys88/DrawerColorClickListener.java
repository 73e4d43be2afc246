/*
 * Opens the color chooser for the drawer by passing the activity's third color option, after the
 * base handler runs and the click is recorded; returns true.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class DrawerColorClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerColorClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.chooseColor(this.setting, this.setting, this.setting.thirdColorOption);
        return true;
    }
}
