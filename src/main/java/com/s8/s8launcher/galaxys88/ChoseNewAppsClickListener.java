/*
 * Opens the app picker with a select-apps title, expecting a result back under the launcher's
 * new-folder request code.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import java.util.ArrayList;

final class ChoseNewAppsClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ChoseNewAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        // The empty list means nothing starts out checked.
        ChoseAppsActivity.startForResult(this.setting, new ArrayList(), this.setting.getString(R.string.select_apps), Launcher.REQUEST_NEW_FOLDER);
        return true;
    }
}
