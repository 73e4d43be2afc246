/*
 * Opens app management through the settings activity when clicked, after the base handler runs and
 * the click is recorded, returning true to consume it.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ManageAppsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ManageAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.openManageApps(this.setting, this.setting);
        return true;
    }
}
