package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ToggleOptionTenClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ToggleOptionTenClickListener(LauncherSetting setting) {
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
