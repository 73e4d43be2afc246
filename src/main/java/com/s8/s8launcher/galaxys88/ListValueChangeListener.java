/*
 * Records each change of a list preference and, for high values, resets the folder preview style
 * to "0" before the new value is accepted.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class ListValueChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    ListValueChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.trackPreferenceChange(preference, newValue);
        // Values of 7 and above reset the dependent option.
        if (Integer.parseInt((String) newValue) >= 7)
            GestureSettings.setFolderPreviewStyle(this.setting, "0");
        return true;
    }
}
