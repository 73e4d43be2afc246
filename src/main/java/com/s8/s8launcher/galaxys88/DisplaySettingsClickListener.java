/*
 * Opens display settings through an instance method of the settings activity on click, after the
 * base handler and click recording, returning true to consume it.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class DisplaySettingsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DisplaySettingsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        this.setting.openDisplaySettings(this.setting);
        return true;
    }
}
