/*
 * Starts the wallpaper chooser from the settings activity when clicked, after the base handler
 * runs and the click is recorded, then returns true.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class WallpaperClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    WallpaperClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        LauncherSetting.chooseWallpaper(this.setting, this.setting);
        return true;
    }
}
