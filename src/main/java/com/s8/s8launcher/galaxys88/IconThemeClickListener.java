/*
 * Starts the icon theme chooser from the settings activity when clicked, after the base handler
 * runs and the click is recorded, then consumes the click.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class IconThemeClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    IconThemeClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.chooseIconTheme(this.setting, this.setting);
        return true;
    }
}
