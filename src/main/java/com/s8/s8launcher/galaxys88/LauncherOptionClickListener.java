package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class LauncherOptionClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    LauncherOptionClickListener(LauncherSetting setting) {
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
