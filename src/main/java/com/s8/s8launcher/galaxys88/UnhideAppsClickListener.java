/*
 * Unhides all hidden apps via the settings activity when clicked, after the base handler runs and
 * the click is recorded, and returns true to consume it.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class UnhideAppsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    UnhideAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.unhideAllApps(this.setting);
        return true;
    }
}
