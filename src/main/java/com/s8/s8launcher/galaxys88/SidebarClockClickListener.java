/*
 * Click handler that starts ChoseNotificationAppActivity for the clock sidebar slot. It passes the
 * value currently stored under pref_sidebar_clock along with that key.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.hide.ChoseNotificationAppActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class SidebarClockClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    SidebarClockClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // Both copies of the key must match, so the read value and the passed key name the same
        // slot.
        ChoseNotificationAppActivity.start(this.setting, GestureSettings.getStringPref(this.setting, "pref_sidebar_clock"), "pref_sidebar_clock");
        return true;
    }
}
