/*
 * Starts the rate-app flow from the settings activity when clicked, after the base handler runs
 * and the click is recorded, then returns true to consume it.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class RateClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    RateClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.rateApp(this.setting, this.setting);
        return true;
    }
}
