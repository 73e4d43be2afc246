/*
 * Mirrors the desktop transition listener for the drawer list: it records each change and shows
 * the chosen effect name as the list's summary.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.ListPreference;
import android.preference.Preference;

final class DrawerTransitionChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;
    final ListPreference listPreference;

    DrawerTransitionChangeListener(LauncherSetting setting, ListPreference listPreference) {
        this.setting = setting;
        this.listPreference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.trackPreferenceChange(preference, newValue);
        String[] summaries = this.setting.getResources().getStringArray(R.array.transition_effects);
        // Works only for decimal index values within the effects array, such as "0" selecting its
        // first name.
        this.listPreference.setSummary(summaries[(Integer.parseInt((String) newValue))]);
        return true;
    }
}
