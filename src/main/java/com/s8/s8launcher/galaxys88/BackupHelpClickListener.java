/*
 * Opens help page 206 when its preference is clicked, after the base handler runs; unlike most
 * sibling listeners it records no click.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class BackupHelpClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    BackupHelpClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.showHelpPage(this.setting, this.setting, 206);
        return false;
    }
}
