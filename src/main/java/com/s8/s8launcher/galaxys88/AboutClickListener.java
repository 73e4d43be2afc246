/*
 * Handles the About preference click by running the base handler, recording the click, then
 * opening help page 201 with the settings activity passed as both arguments.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class AboutClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    AboutClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.showHelpPage(this.setting, this.setting, 201);
        return true;
    }
}
