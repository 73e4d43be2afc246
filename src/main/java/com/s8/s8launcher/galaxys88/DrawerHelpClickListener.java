/*
 * Opens help page 205 on click after the base handler runs, records no click, and returns false so
 * the click counts as unhandled.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class DrawerHelpClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerHelpClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.showHelpPage(this.setting, this.setting, 205);
        return false;
    }
}
