/*
 * Click listener that runs the base handler first, then passes the preference to
 * LauncherSetting.updatePreference and after that to LauncherSetting.handlePreferenceClick along
 * with the activity.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.LauncherSetting;
import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;

final class DesktopDoubleTapSettingListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    DesktopDoubleTapSettingListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        LauncherSetting.updatePreference(preference);
        LauncherSetting.handlePreferenceClick(activity, preference);
        // false lets Android go on with the preference's normal click handling after these calls.
        return false;
    }

}
