/*
 * Clears the launcher's cache when its preference is clicked, after running the base handler and
 * recording the click, and reports the click as consumed by returning true.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class CacheClearClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    CacheClearClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        AppUtils.clearCache((Context) this.setting);
        return true;
    }
}
