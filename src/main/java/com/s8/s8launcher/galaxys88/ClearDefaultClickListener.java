/*
 * Clears the launcher's default-home setting when its preference is clicked, after the base
 * handler runs and the click is recorded, then consumes the click.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ClearDefaultClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ClearDefaultClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.clearDefaultLauncher(this.setting);
        return true;
    }
}
