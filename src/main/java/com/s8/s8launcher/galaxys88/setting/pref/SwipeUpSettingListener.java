/*
 * Logs the tap through LauncherSetting and passes the entry to
 * LauncherSetting.chooseGestureAction. Returning false lets the activity's onPreferenceTreeClick
 * log it again; swipe entries report no gesture key there.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.LauncherSetting;
import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;

final class SwipeUpSettingListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    SwipeUpSettingListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        LauncherSetting.logPreferenceClick(preference);

        LauncherSetting.chooseGestureAction(activity, preference);
        return false;
    }
}
