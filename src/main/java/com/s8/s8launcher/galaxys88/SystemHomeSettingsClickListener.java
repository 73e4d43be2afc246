/*
 * Opens the system home settings through the settings activity when clicked, after the base
 * handler runs and the click is recorded, then consumes the click.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class SystemHomeSettingsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    SystemHomeSettingsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.openHomeSettings(this.setting, this.setting);
        return true;
    }
}
