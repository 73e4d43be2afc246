/*
 * Makes this launcher the default home when clicked: the click and a default-launcher event are
 * logged, the default is requested, and home reset is then disabled before returning true.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.Slog;

final class DefaultLauncherClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    DefaultLauncherClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        Slog.logEvent("default_launcher", "default_launcher1");
        LauncherSetting.setDefaultLauncher((Context) this.setting);
        LauncherSetting.disableHomeReset(this.setting);
        return true;
    }
}
