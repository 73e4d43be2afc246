/*
 * Resets the icon size through the settings activity when clicked, after the base handler runs and
 * the click is recorded, and reports the click consumed.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class IconSizeResetClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    IconSizeResetClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.resetIconSize(this.setting);
        return true;
    }
}
