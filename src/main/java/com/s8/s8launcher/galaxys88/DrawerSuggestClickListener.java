/*
 * Opens the drawer suggestion settings via the settings activity when clicked, once the base
 * handler has run and the click is recorded, and consumes the click.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class DrawerSuggestClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerSuggestClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.openDrawerSuggestSettings(this.setting, this.setting);
        return true;
    }
}
