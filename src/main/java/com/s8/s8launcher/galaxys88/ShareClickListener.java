/*
 * Shares the app with an empty extra string when clicked, after the base handler runs; unlike most
 * siblings it records no click.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class ShareClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ShareClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        AppUtils.shareApp(this.setting, "");
        return true;
    }
}
