/*
 * Opens the app picker preloaded with the currently selected apps and titled with the hidden-apps
 * string, once the base handler has run and the click is recorded.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class ChoseAppsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ChoseAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        ChoseAppsActivity.start(this.setting, GestureSettings.getSelectedApps(this.setting), this.setting.getString(R.string.hidden_apps));
        return true;
    }
}
